package kr.tj.database;

/**
 * <pre>
 *  DB 관련 리소스를 정의한 R.java class
 * </pre>
 */
public final class R
{
	private R() {}
}
