package kr.tj.modcom;

public final class R {
	private R() {
	}

	public static final class drawable {
		private drawable() {
		}

		public static int ic_launcher = 0x7f0800c0;
	}

	public static final class style {
		private style() {
		}

		public static int AppBaseTheme = 0x7f130008;
		public static int AppTheme = 0x7f130009;
	}
}
