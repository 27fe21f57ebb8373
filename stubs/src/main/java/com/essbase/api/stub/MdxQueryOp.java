// Stand-in for the Essbase server: an MDX query operation of the in-process server.
package com.essbase.api.stub;

import com.essbase.api.dataquery.IEssOpMdxQuery;

class MdxQueryOp implements IEssOpMdxQuery {
	boolean m_dataLess;
	boolean m_hideData;
	String m_mdx;
	boolean m_needCellAttributes;
	boolean m_xmlaMode;

	public void setQuery(boolean bDataLess, boolean bHideData, String mdx, boolean bNeedCellAttributes,
			EEssMemberIdentifierType idType) {
		m_dataLess = bDataLess;
		m_hideData = bHideData;
		m_mdx = mdx;
		m_needCellAttributes = bNeedCellAttributes;
	}

	public void setXMLAMode(boolean xmlaMode) {
		m_xmlaMode = xmlaMode;
	}
}
