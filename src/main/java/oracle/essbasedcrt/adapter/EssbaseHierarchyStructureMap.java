/*
 * Holds one row of a hierarchy as a map from attribute names to values, together with a list of
 * child rows, an optional parent link, ancestor and member strings, and the names of attributes
 * that may be updated. Looking up "Children" in any letter case yields the child list instead of a
 * stored entry. Attributes are marked updatable only if they are keys of the map, and updatability
 * checks accept a "_NullCellHolder" suffix. The static main, addChildren and print build and dump
 * a small sample tree.
 */
package oracle.essbasedcrt.adapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class EssbaseHierarchyStructureMap extends HashMap
{
  /**
   * Child rows of this row. The live list is returned by getChildren and by get("Children"), so
   * callers add children by changing it, as addChildren does.
   */
  private ArrayList m_children = new ArrayList();
  private EssbaseHierarchyStructureMap m_parent;
  private String m_ancestor;
  private String m_member;
  /**
   * Names of updatable attributes in the order they were marked, without duplicates;
   * getDataKeyValues hands out this same list.
   */
  private ArrayList<String> m_updatableMembers = new ArrayList<String>();
  
  public EssbaseHierarchyStructureMap()
  {
  }

  protected EssbaseHierarchyStructureMap(EssbaseHierarchyStructureMap parent)
  {
    m_parent = parent;
  }

  public void setParent(EssbaseHierarchyStructureMap parent)
  {
    this.m_parent = parent;
  }

  public EssbaseHierarchyStructureMap getParent()
  {
    return m_parent;
  }
  
  public void setAncestor(String ancestor)
  {
    this.m_ancestor = ancestor;
  }
  
  public String getAncestor()
  {
    return m_ancestor;
  }

  public void setMember(String member)
  {
    this.m_member = member;
  }
  
  public String getMember()
  {
    return m_member;
  }

  public ArrayList getChildren()
  {
    return m_children;
  }

  /**
   * Intercepts "Children" in any case, so a value put under that key cannot be read back through
   * get. Non-String keys and other strings use the normal map lookup.
   */
  public Object get(Object key)
  {
    if (key instanceof String)
    {
      String curKey = (String) key;
      if (curKey.equalsIgnoreCase("Children"))
        return m_children;
      else
        return super.get(key);
    }
    else
      return super.get(key);
  }

  public static void main(String[] args)
  {
    ArrayList rows = new ArrayList();
    for (int i=0;i<4;i++)
    {
      EssbaseHierarchyStructureMap curMap = new EssbaseHierarchyStructureMap();
      rows.add(curMap);
      curMap.put("Product","Product" + i);
      addChildren(curMap);
    }
    print(rows,true);
    System.out.println("Success");
  }
    
  public static void addChildren(EssbaseHierarchyStructureMap parentMap)
  {
    ArrayList curCollection = parentMap.getChildren();
    for (int i=0;i<4;i++)
    {
      EssbaseHierarchyStructureMap curMap = new EssbaseHierarchyStructureMap();
      curCollection.add(curMap);
      curMap.put("Product","Child"+i);
    }
  }
  
  /**
   * Prints each row's key-value pairs and, when asked, its children; the recursive call passes
   * false, so grandchildren are never printed.
   */
  public static void print(ArrayList rows,boolean printChildren)
  {
    for (int i=0;i<rows.size();i++)
    {
      EssbaseHierarchyStructureMap curMap = (EssbaseHierarchyStructureMap) rows.get(i);
      Set keys = curMap.keySet();
      Iterator keyIterator = keys.iterator();
      while (keyIterator.hasNext())
      {
        String curKey = (String) keyIterator.next();
        System.out.println(curKey +":" +curMap.get(curKey));
      }
      if (printChildren)
      {
        ArrayList children = curMap.getChildren();
        print(children,false);
      }
    }
  }
  
  protected boolean isAttributeUpdatable(String ADFName)
  {
    // A "_NullCellHolder" attribute is updatable when its member is
    if (ADFName.endsWith("_NullCellHolder"))
    {
      // Strips the last occurrence of the suffix, so "Sales_NullCellHolder" is checked as "Sales".
      String member = ADFName.substring(0,ADFName.lastIndexOf("_NullCellHolder"));
      return m_updatableMembers.contains(member);
    }
    else
      return m_updatableMembers.contains(ADFName);
  }

  protected void setAttributeUpdatable(String ADFName)
  {
    // Records only names already present as keys, and never adds a name twice.
    if (this.containsKey(ADFName))
    {
      if (!m_updatableMembers.contains(ADFName))
      {
        m_updatableMembers.add(ADFName);
      }
    }
  }
  
  /**
   * Returns the string values of the given keys in the given order, or an empty list once any key
   * is missing, so callers get all values or none. With keys [Market, Product] and only Market
   * present, the result is [].
   */
  protected ArrayList<String> getKeyValuesInOrder(ArrayList<String> keysInOrder)
  {
    ArrayList<String> keyValuesInOrder = new ArrayList<String>();
    for (int i=0;i<keysInOrder.size();i++)
    {
      String cand = keysInOrder.get(i);
      if (!containsKey(cand))
      {
        keyValuesInOrder.clear();
        break;
      }
      else
      {
        keyValuesInOrder.add(get(cand).toString());
      }
    }
    return keyValuesInOrder;
  }
  
  protected ArrayList<String> getDataKeyValues()
  {
    // Returns the updatable-name list itself, so changes made by the caller alter this row's
    // updatability.
    return m_updatableMembers;
  }
}
