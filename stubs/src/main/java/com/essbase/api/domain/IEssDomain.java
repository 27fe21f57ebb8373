// Stand-in for the Essbase Java API: the domain a sign-on gives.
package com.essbase.api.domain;

import com.essbase.api.base.EssException;
import com.essbase.api.datasource.IEssOlapServer;

public interface IEssDomain {
	IEssOlapServer getOlapServer(String host) throws EssException;
}
