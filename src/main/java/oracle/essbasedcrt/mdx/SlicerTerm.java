package oracle.essbasedcrt.mdx;

import java.util.ArrayList;

/**
 * BaseTerm for sclicertermimpl and it is subClass of BaseTerm.
 */
public interface SlicerTerm extends BaseTerm {

    /**
     * Definition of SlicerTermType.
     * 
     * @return SlicerTermType
     */
    int getSlicerType();

    /**
     * set dimension list of slicer member.
     * 
     * @param dims
     *            dimension list of slicer member.
     */
    void setDimensions(ArrayList<String> dims);

    /**
     * get dimension list of slicer member.
     * 
     * @return dimension list of slicer member.
     */
    ArrayList<String> getDimensions();

}
