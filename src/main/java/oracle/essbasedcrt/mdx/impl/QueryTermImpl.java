/*
 * Root node of a parsed MDX query tree. It holds the optional WITH clause, the SELECT clause, the
 * optional FROM clause and the optional WHERE clause, and toMDX joins their text in that order. It
 * also keeps the cube and three lists of bind-variable placeholders: integer, member and set.
 * setBindVarValue takes a map from variable name to BindVariableDef and turns each user value into
 * MDX text. It parses that text with an MDXParser built on the stored cube and attaches the
 * resulting term to the placeholder with the same name. The parser gets whatever cube setCube
 * stored, which is null if setCube was never called.
 */
package oracle.essbasedcrt.mdx.impl;

import com.essbase.api.datasource.IEssCube;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import oracle.essbasedcrt.adapter.BindVariableDef;
import oracle.essbasedcrt.mdx.BaseTerm;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.MemberTerm;
import oracle.essbasedcrt.mdx.NumericExprTerm;
import oracle.essbasedcrt.mdx.SetTerm;
import oracle.essbasedcrt.mdx.parser.MDXParser;

public class QueryTermImpl extends BaseTermImpl
{
	public FromTermImpl getFromTerm()
	{
		return m_oFromTerm;
	}
	
	public SelectTermImpl getSelectTerm()
	{
		return m_oSelectTerm;
	}
	
	public WhereTermImpl getWhereTerm()
	{
		return m_oWhereTerm;
	}
	
	public WithTermImpl getWithTerm()
	{
		return m_oWithTerm;
	}
	
	/**
	 * Each clause setter records this query as the child's parent, so the child can walk up to the
	 * query. Passing null clears the clause without touching any parent link.
	 */
	public void setWithTerm(WithTermImpl input)
	{
		m_oWithTerm = input;
		if(input != null){
			input.setParentTerm(this);
		}
	}
	
	public void setSelectTerm(SelectTermImpl input)
	{
		m_oSelectTerm = input;
		if(input != null){
			input.setParentTerm(this);
		}
	}
	
	public void setFromTerm(FromTermImpl input)
	{
		m_oFromTerm = input;
		if(input != null){
			input.setParentTerm(this);
		}
	}
	
	public void setWhereTerm(WhereTermImpl input)
	{
		m_oWhereTerm = input;
		if(input != null){
			input.setParentTerm(this);
		}
	}
	
	/**
	 * WITH, SELECT, FROM, WHERE is the MDX clause order. Only the select term is dereferenced
	 * without a null check, so a query with no select term throws NullPointerException here.
	 * Spacing between clauses comes from the children; for example SelectTermImpl begins with a
	 * newline.
	 */
	public StringBuffer toMDX()
	{
		StringBuffer finalMDX = new StringBuffer();
		if(m_oWithTerm != null){
			finalMDX.append(m_oWithTerm.toMDX());
		}
		finalMDX.append(m_oSelectTerm.toMDX());
		if(m_oFromTerm != null){
			finalMDX.append(m_oFromTerm.toMDX());
		}
		if(m_oWhereTerm != null){
			finalMDX.append(m_oWhereTerm.toMDX());
		}
		
		return finalMDX;
	}
	
	public int getTermType()
	{
		return ETermType.QUERYTERMIMPL;
	}
	
	public void setCube(IEssCube cube)
	{
		this.m_oCube = cube;
	}
	
	public IEssCube getCube()
	{
		return this.m_oCube;
	}
	
	/**
	 * Linear, case-sensitive search by name that returns the first match. It returns null when the
	 * list was never set or no placeholder has that name.
	 */
	public MemberBindVarTermImpl getMemberBindVar(String name)
	{
		MemberBindVarTermImpl memBindVar = null;
		MemberBindVarTermImpl memBindVar1 = null;
		if(m_oMemBindVarList != null){
			Iterator<MemberBindVarTermImpl> memIter = m_oMemBindVarList.iterator();
			while(memIter.hasNext()){
				memBindVar1 = memIter.next();
				if(memBindVar1.getMemberBindVarName().equals(name)){
					memBindVar = memBindVar1;
					break;
				}
			}
		}
		
		return memBindVar;
	}
	
	/**
	 * Same first-match lookup as getMemberBindVar, over the integer placeholders.
	 */
	public IntBindVarTermImpl getIntBindVar(String name)
	{
		IntBindVarTermImpl intBindVar = null;
		IntBindVarTermImpl intBindVar1 = null;
		if(m_oIntBindVarList != null){
			Iterator<IntBindVarTermImpl> intIter = m_oIntBindVarList.iterator();
			while(intIter.hasNext()){
				intBindVar1 = intIter.next();
				if(intBindVar1.getIntBindVarName().equals(name)){
					intBindVar = intBindVar1;
					break;
				}
			}
		}
		
		return intBindVar;
	}
	
	/**
	 * Same first-match lookup as getMemberBindVar, over the set placeholders.
	 */
	public SetBindVarTermImpl getSetBindVar(String name)
	{
		SetBindVarTermImpl setBindVar = null;
		SetBindVarTermImpl setBindVar1 = null;
		if(m_oSetBindVarList != null){
			Iterator<SetBindVarTermImpl> setIter = m_oSetBindVarList.iterator();
			while(setIter.hasNext()){
				setBindVar1 = setIter.next();
				if(setBindVar1.getSetBindVarName().equals(name)){
					setBindVar = setBindVar1;
					break;
				}
			}
		}
		
		return setBindVar;
	}
	
	public void setMemberBindVarList(ArrayList<MemberBindVarTermImpl> memBindVarList)
	{
		this.m_oMemBindVarList = memBindVarList;
	}
	
	public ArrayList<MemberBindVarTermImpl> getMemberBindVarList()
	{
		return this.m_oMemBindVarList;
	}
	
	public void setSetBindVarList(ArrayList<SetBindVarTermImpl> setBindVarList)
	{
		this.m_oSetBindVarList = setBindVarList;
	}
	
	public ArrayList<SetBindVarTermImpl> getSetBindVarList()
	{
		return this.m_oSetBindVarList;
	}
	
	public void setIntBindVarList(ArrayList<IntBindVarTermImpl> intBindVarList)
	{
		this.m_oIntBindVarList = intBindVarList;
	}
	
	public ArrayList<IntBindVarTermImpl> getIntBindVarList()
	{
		return this.m_oIntBindVarList;
	}
	
	/**
	 * The map is keyed by variable name and holds BindVariableDef values. A kind is resolved only
	 * when its list is non-null and non-empty, so the typed setters below are reached from here
	 * only with a usable list.
	 */
	public void setBindVarValue(HashMap vMap)
	{
		if(m_oIntBindVarList != null && m_oIntBindVarList.size()>0)
		{
			setIntBindVarValue(vMap);
		}
		
		if(m_oMemBindVarList != null && m_oMemBindVarList.size()>0)
		{
			setMemBindVarValue(vMap);
		}
		
		if(m_oSetBindVarList != null && m_oSetBindVarList.size()>0)
		{
			setSetBindVarValue(vMap);
		}
		
	}
	
	/**
	 * For each integer placeholder, the named value is parsed and cast to NumericExprTerm. A name
	 * missing from the map raises a RuntimeException in getBindVarValue. A parse that yields
	 * another kind of term fails the cast. Called directly, this method needs the integer list to
	 * be set.
	 */
	public void setIntBindVarValue(HashMap vMap)
	{
		Iterator<IntBindVarTermImpl> intIter = m_oIntBindVarList.iterator();
		IntBindVarTermImpl intBindVar = null;
		String intBindVarName = null;
		NumericExprTerm nut = null;
		while(intIter.hasNext()){
			intBindVar = intIter.next();
			intBindVarName = intBindVar.getIntBindVarName();
			nut = (NumericExprTerm) getBindVarValue(intBindVarName,vMap);
			intBindVar.setNumericExprTerm(nut);
		}
	}
	
	/**
	 * Member counterpart of setIntBindVarValue: each parsed value is cast to MemberTerm. It also
	 * needs a non-null member list.
	 */
	public void setMemBindVarValue(HashMap vMap)
	{
		Iterator<MemberBindVarTermImpl> memIter = m_oMemBindVarList.iterator();
		MemberBindVarTermImpl memBindVar = null;
		String memBindVarName = null;
		MemberTerm mt = null;
		while(memIter.hasNext()){
			memBindVar = memIter.next();
			memBindVarName = memBindVar.getMemberBindVarName();
		    mt = (MemberTerm)getBindVarValue(memBindVarName,vMap);
		    memBindVar.setMemberTerm(mt);
		}
	}
	
	/**
	 * Set counterpart of setIntBindVarValue: each parsed value is cast to SetTerm. It also needs a
	 * non-null set list.
	 */
	public void setSetBindVarValue(HashMap vMap)
	{
		Iterator<SetBindVarTermImpl> setIter = m_oSetBindVarList.iterator();
		SetBindVarTermImpl setBindVar = null;
		String setBindVarName = null;
		SetTerm st = null;
		while(setIter.hasNext()){
			setBindVar = setIter.next();
			setBindVarName = setBindVar.getSetBindVarName();
		    st = (SetTerm)getBindVarValue(setBindVarName,vMap);
		    setBindVar.setSetTerm(st);
		}
	}
	
	/**
	 * The user value is rendered as MDX text and parsed as a standalone expression by a new
	 * parser. That parser gets the same cube and the same bind-variable map. Any Throwable from
	 * parsing is wrapped in a RuntimeException, so callers see only unchecked failures.
	 */
	private BaseTerm getBindVarValue(String varName, HashMap vMap)
	{
		BaseTerm bindVarValue = null;
		BindVariableDef variable = (BindVariableDef)vMap.get(varName);
		String value = null;
		if(variable != null)
		{
			value = getUserStringValue(variable);
			StringReader queryStringReader = new StringReader(value);
			MDXParser mdxParser = new MDXParser(m_oCube,queryStringReader);
			mdxParser.setBindVariableMap(vMap);
			try{
				mdxParser.parse();
				bindVarValue = mdxParser.getBindVarValue();
			}catch(Throwable e){
				throw new RuntimeException(e);
			}
			
		}else{
			// A placeholder whose name is absent from the map is an error; it is never left
			// unbound.
			throw new RuntimeException("The bind variable map does not contains!!! "+varName
					+"!!!bind variable");
		}
		
		return bindVarValue;
	}
	
	/**
	 * The declared type is matched case-insensitively. "Integer" expects an Integer and uses its
	 * decimal text. "Member" expects a String and uses it as given. "Set" expects a String[] and
	 * joins the elements with commas inside braces: {"[Jan]","[Feb]"} gives "{[Jan],[Feb]}", and
	 * an empty array gives "{}". A user value of the wrong Java type fails its cast, and any other
	 * declared type throws.
	 */
	private String getUserStringValue(BindVariableDef bVar)
	{
	
		String value = null;
		String type = bVar.getType();
		
		if(type.equalsIgnoreCase("Integer"))
    	{
    		Integer iValue = (Integer)bVar.getUserValue();
    		value = iValue.toString();
    	}else if(type.equalsIgnoreCase("Member")){
    		value = (String)bVar.getUserValue();
    	}else if(type.equalsIgnoreCase("Set")){
    		String[] aValue = (String[])bVar.getUserValue();
    		StringBuffer bValue = new StringBuffer();
    		int len = aValue.length;
    		bValue.append("{");
    		for(int i = 0; i < len; i++){
    			if( i != 0){
    				bValue.append(",");
    			}
    			bValue.append(aValue[i]);
    		}
    		bValue.append("}");
    		value = bValue.toString();
    	}else{
			throw new RuntimeException("The Bind Variable Type "+type+" is not supported now!!!");
		}
		
		return value;
	}
	
	private FromTermImpl m_oFromTerm = null;
	private SelectTermImpl m_oSelectTerm = null;
	private WhereTermImpl m_oWhereTerm = null;
	private WithTermImpl m_oWithTerm = null;
	/**
	 * Cube handed to every MDXParser built in getBindVarValue.
	 */
	private IEssCube m_oCube = null;
	/**
	 * Placeholder lists stay null until their setters run; setBindVarValue skips lists that are
	 * null or empty.
	 */
	private ArrayList<MemberBindVarTermImpl> m_oMemBindVarList = null;
	private ArrayList<SetBindVarTermImpl> m_oSetBindVarList = null;
	private ArrayList<IntBindVarTermImpl> m_oIntBindVarList = null;
}
