package kr.tj.commonModules.xmlparse;

public class ReValComm {

	/**
	 * Check result codes. Success is "99", not "00".
	 */
	public static class ConfValCode
	{
		/// <summary>체크 성공</summary>
		public static final String OK  = "99";
		/// <summary>매개변수 누락</summary>
		public static final String NO_PARAMS  = "01";
		/// <summary>비교값 없는 매개변수만 있을 때</summary>
		public static final String NO_CHECKED  = "02";
		/// <summary>비교값 다를때</summary>
		public static final String NO_EQUAL  = "03";
		/// <summary>비교값이 이미 사용됨</summary>
		public static final String ALREADY_USED  = "04";
		/// <summary>알 수 없는 오류</summary>
		public static final String UNKNOWN_ERR  = "10";
	}
	
	/**
	 * Shares "99" and "10" with ConfValCode, but 02 to 04 mean different things here, so compare
	 * against the matching class.
	 */
	public static class ReValCode
	{
		/// <summary>정상 작동</summary>
		public static final String OK  = "99";
		/// <summary>파라미터 누락</summary>
		public static final String NO_PARAMS  = "01";
		/// <summary>연결된 정보 없음</summary>
		public static final String ERR_PARAMS = "02";
		/// <summary>이미 연결된 정보 존재</summary>
		public static final String ALREADY_NEW_AUTH  = "03";
		/// <summary>유효하지 않은 쿠폰</summary>
		public static final String INVALID_COOPON  = "04";
		/// <summary>강제 연결에 따른 쿠폰 으로 연결 된 상태</summary>
		public static final String ANOTHER_USED  = "05";
		/// <summary>비교값이 이미 사용됨</summary>
		public static final String ALREADY_USED  = "06";
		// <summary>요청값이 이미 사용됨</summary>
		public static final String ANOTHER_USING = "07";
		// <summary>알 수 없는 오류</summary>
		public static final String UNKNOWN_ERR = "10";
	}
}
