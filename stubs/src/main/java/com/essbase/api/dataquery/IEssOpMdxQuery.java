// Stand-in for the Essbase Java API: an MDX query operation, run by IEssCubeView.performOperation.
package com.essbase.api.dataquery;

import com.essbase.api.base.EssException;

public interface IEssOpMdxQuery {
	enum EEssMemberIdentifierType { NAME }

	void setQuery(boolean bDataLess, boolean bHideData, String mdx, boolean bNeedCellAttributes,
			EEssMemberIdentifierType idType) throws EssException;

	void setXMLAMode(boolean xmlaMode) throws EssException;
}
