// Stand-in for the Essbase Java API: the result of an MDX query (slicer axis first; cell ordinals run fastest on the first grid axis).
package com.essbase.api.dataquery;

import com.essbase.api.base.EssException;

public interface IEssMdDataSet {
	IEssMdAxis[] getAllAxes() throws EssException;

	int getCellCount() throws EssException;

	boolean isMissingCell(int cellOrdinal) throws EssException;

	boolean isNoAccessCell(int cellOrdinal) throws EssException;

	boolean isMeaninglessCell(int cellOrdinal) throws EssException;

	boolean isReadOnlyCell(int cellOrdinal) throws EssException;

	double getCellValue(int cellOrdinal) throws EssException;
}
