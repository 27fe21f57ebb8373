/*
 * Builds the FROM clause of a query from one of three stored names.
 */
package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.ETermType;

public class FromTermImpl extends BaseTermImpl {
	
	public void setCubeName(String cubeName){
		m_sCubeName = cubeName;
	}
	
	public String getCubeName(String cubeName){
		return m_sCubeName;
	}
	
	public void setAppName(String appName){
		m_sAppName = appName;
	}
	
	public String getAppName(){
		return m_sAppName;	
	}
	
	public void setAppDBName(String appDB){
		m_sAppDBName = appDB;
	}
	
	public StringBuffer toMDX(){
		StringBuffer finalMDX = new StringBuffer();
		// The names are tried in order: the app and database name wins over the cube name, which
		// wins over the app name. With all three null, concatenation writes FROM null after the
		// newline.
		if(m_sAppDBName != null){
			finalMDX.append("\nFROM " + m_sAppDBName);
		}else if(m_sCubeName != null){
			finalMDX.append("\nFROM " + m_sCubeName);
		}else{
			finalMDX.append("\nFROM " + m_sAppName);
		}
		return finalMDX;
	}
	
	public int getTermType(){
		return ETermType.FROMTERMIMPL;
	}
	
	private String m_sCubeName = null;
	private String m_sAppName = null;
	private String m_sAppDBName = null;
}
