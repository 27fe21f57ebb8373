// Stand-in for the Essbase Java API: the API instance a sign-on starts from.
package com.essbase.api.session;

import com.essbase.api.base.EssException;
import com.essbase.api.domain.IEssDomain;
import com.essbase.api.stub.Server;

public interface IEssbase {
	IEssDomain signOn(String user, String password, boolean option, String extra,
			String provider) throws EssException;

	/** Sign-on to the in-process server, which checks user and password; the host name is never contacted. */
	class Home {
		public static IEssbase create(String japiVersion) throws EssException {
			return (user, password, option, extra, provider) -> {
				Server.get().signOn(user, password);
				return host -> Server.get();
			};
		}
	}
}
