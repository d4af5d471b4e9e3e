package kr.tj.commonModules.common;

public class GlobalVar {
	private static boolean m_bM20Flag;


	private static final String SERVER_TYPE = "R";
	
	
	/**
	 * Both getters return fixed values, so the server type cannot change at runtime.
	 */
	public static String get_serverType() {
		return SERVER_TYPE;
	}

	public static String get_serverTypeFull() {
		return "REAL" ;
	}

	public static void setM20Flag(boolean m)
	{
		m_bM20Flag = m;
	}

	public static boolean getM20Flag()
	{
		return m_bM20Flag;
	}
}
