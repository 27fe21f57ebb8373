// Stand-in for the Essbase Java API: the API instance a sign-on starts from.
package com.essbase.api.session;

import com.essbase.api.base.EssException;
import com.essbase.api.domain.IEssDomain;

public interface IEssbase {
	IEssDomain signOn(String user, String password, boolean option, String extra,
			String provider) throws EssException;

	class Home {
		public static IEssbase create(String japiVersion) throws EssException {
			throw new EssException("no server yet");
		}
	}
}
