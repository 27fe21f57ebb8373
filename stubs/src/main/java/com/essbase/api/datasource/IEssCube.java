// Stand-in for the Essbase Java API: a cube of an application.
package com.essbase.api.datasource;

import com.essbase.api.base.EssException;
import com.essbase.api.base.IEssBaseObject;
import com.essbase.api.base.IEssIterator;
import com.essbase.api.dataquery.IEssCubeView;
import com.essbase.api.metadata.IEssDimension;
import com.essbase.api.metadata.IEssMember;
import com.essbase.api.metadata.IEssMemberSelection;

public interface IEssCube extends IEssBaseObject {
	String getName() throws EssException;

	IEssCubeView openCubeView(String name) throws EssException;

	IEssMemberSelection openMemberSelection(String name) throws EssException;

	boolean isValidMember(String memberName) throws EssException;

	IEssMember getMember(String memberName) throws EssException;

	/** null for a null or unknown name. */
	IEssDimension getDimension(String dimName) throws EssException;

	/** Every dimension (IEssDimension), attribute dimensions included. */
	IEssIterator getDimensions() throws EssException;

	String[] getAliasTableNames() throws EssException;

	void beginUpdate(boolean store, boolean unlock) throws EssException;

	/** Free-form data lines: {@code "m1" "m2" ... value}. */
	void sendString(String data) throws EssException;

	void endUpdate() throws EssException;
}
