/*
 * Plain mutable holder that links a dimension name to the names of the attributes that supply each
 * kind of member metadata, such as value, labels, indent, drill state, parent, level, total and
 * aggregate flags, format, data type and child count. Each field has a matching getter and setter
 * that store and return the String as given, with no checks or conversions. Fields start as null,
 * and nothing is derived from one field to another, so callers must fill in every entry they later
 * read.
 */
package oracle.essbasedcrt.adapter;

/**
 * 
 * Holds the metadata attribute names used to render a dimension of the cube
 * 
 */
public class EssbaseCDF2MetaDataMap {
    /**
     * The dimension this set of metadata names belongs to; nothing here ties it to the other
     * fields, so keeping them consistent is up to the caller.
     */
    private String m_dimension;
    private String m_metadataValue;
    private String m_metadataDisplayName;
    private String m_metadataLongLabel;
    private String m_metadataShortLabel;
    private String m_metadataIndent;
    private String m_metadataDrillState;
    private String m_metadataParent;
    private String m_metadataParentLevel;
    private String m_metadataLevel;
    private String m_metadataLevelLable;
    private String m_metadataIsTotal;
    private String m_metadataIsAgg;
    /**
     * A separate field from m_metadataRawValue below; setting one leaves the other unchanged.
     */
    private String m_metadataValueRaw;
    private String m_metadataUniqueValue;
    private String m_metadataMediumLabel;
    private String m_metadataFormat;
    private String m_metadataDataType;
    private String m_metadataChildCount;
    /**
     * Independent of m_metadataValueRaw above, so each of the two must be set on its own.
     */
    private String m_metadataRawValue;

    /**
     * Stores the argument as given, including null; no field has a fallback value.
     */
    public void setDimension(String m_dimension) {
        this.m_dimension = m_dimension;
    }

    public String getDimension() {
        return m_dimension;
    }

    public void setMetadataValue(String m_metadataValue) {
        this.m_metadataValue = m_metadataValue;
    }

    public String getMetadataValue() {
        return m_metadataValue;
    }

    public void setMetadataDisplayName(String m_metadataDisplayName) {
        this.m_metadataDisplayName = m_metadataDisplayName;
    }

    public String getMetadataDisplayName() {
        return m_metadataDisplayName;
    }

    public void setMetadataLongLabel(String m_metadataLongLabel) {
        this.m_metadataLongLabel = m_metadataLongLabel;
    }

    public String getMetadataLongLabel() {
        return m_metadataLongLabel;
    }

    public void setMetadataShortLabel(String m_metadataShortLabel) {
        this.m_metadataShortLabel = m_metadataShortLabel;
    }

    public String getMetadataShortLabel() {
        return m_metadataShortLabel;
    }

    public void setMetadataIndent(String m_metadataIndent) {
        this.m_metadataIndent = m_metadataIndent;
    }

    public String getMetadataIndent() {
        return m_metadataIndent;
    }

    public void setMetadataDrillState(String m_metadataDrillState) {
        this.m_metadataDrillState = m_metadataDrillState;
    }

    public String getMetadataDrillState() {
        return m_metadataDrillState;
    }

    public void setMetadataParent(String m_metadataParent) {
        this.m_metadataParent = m_metadataParent;
    }

    public String getMetadataParent() {
        return m_metadataParent;
    }

    public void setMetadataParentLevel(String m_metadataParentLevel) {
        this.m_metadataParentLevel = m_metadataParentLevel;
    }

    public String getMetadataParentLevel() {
        return m_metadataParentLevel;
    }

    public void setMetadataLevel(String m_metadataLevel) {
        this.m_metadataLevel = m_metadataLevel;
    }

    public String getMetadataLevel() {
        return m_metadataLevel;
    }

    /**
     * Stored and returned without any check that it matches the level entry.
     */
    public void setMetadataLevelLable(String m_metadataLevelLable) {
        this.m_metadataLevelLable = m_metadataLevelLable;
    }

    public String getMetadataLevelLable() {
        return m_metadataLevelLable;
    }

    public void setMetadataIsTotal(String m_metadataIsTotal) {
        this.m_metadataIsTotal = m_metadataIsTotal;
    }

    public String getMetadataIsTotal() {
        return m_metadataIsTotal;
    }

    public void setMetadataIsAgg(String m_metadataIsAgg) {
        this.m_metadataIsAgg = m_metadataIsAgg;
    }

    public String getMetadataIsAgg() {
        return m_metadataIsAgg;
    }

    public void setMetadataValueRaw(String m_metadataValueRaw) {
        this.m_metadataValueRaw = m_metadataValueRaw;
    }

    public String getMetadataValueRaw() {
        return m_metadataValueRaw;
    }

    public void setMetadataUniqueValue(String m_metadataUniqueValue) {
        this.m_metadataUniqueValue = m_metadataUniqueValue;
    }

    public String getMetadataUniqueValue() {
        return m_metadataUniqueValue;
    }

    public void setMetadataMediumLabel(String m_metadataMediumLabel) {
        this.m_metadataMediumLabel = m_metadataMediumLabel;
    }

    public String getMetadataMediumLabel() {
        return m_metadataMediumLabel;
    }

    public void setMetadataFormat(String m_metadataFormat) {
        this.m_metadataFormat = m_metadataFormat;
    }

    public String getMetadataFormat() {
        return m_metadataFormat;
    }

    public void setMetadataDataType(String m_metadataDataType) {
        this.m_metadataDataType = m_metadataDataType;
    }

    public String getMetadataDataType() {
        return m_metadataDataType;
    }

    /**
     * Kept as a String like every other entry; nothing is parsed as a number here.
     */
    public void setMetadataChildCount(String m_metadataChildCount) {
        this.m_metadataChildCount = m_metadataChildCount;
    }

    public String getMetadataChildCount() {
        return m_metadataChildCount;
    }

    /**
     * Stores the raw-value entry; getMetadataValueRaw is not affected.
     */
    public void setMetadataRawValue(String m_metadataRawValue) {
        this.m_metadataRawValue = m_metadataRawValue;
    }

    public String getMetadataRawValue() {
        return m_metadataRawValue;
    }
}
