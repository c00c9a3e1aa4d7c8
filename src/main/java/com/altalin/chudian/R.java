package com.altalin.chudian;

public final class R {
	private R() {
	}

	public static final class string {
		private string() {
		}

		public static int app_name = 2131230720;
	}

	public static final class drawable {
		private drawable() {
		}

		public static int ic_launcher = 2130968576;

		public static int qk_game_load01 = 2130968589;
		public static int qk_game_load02 = 2130968590;
		public static int qk_game_load03 = 2130968591;
		public static int qk_game_load04 = 2130968592;
		public static int qk_game_load05 = 2130968593;
		public static int qk_game_load06 = 2130968594;
		public static int qk_game_load07 = 2130968595;
		public static int qk_game_load08 = 2130968596;
		public static int qk_game_loadbg = 2130968597;
		public static int qk_game_loading = 2130968598;
	}

	public static final class id {
		private id() {
		}

		public static int qk_img_loading = 2131034131;
	}

	public static final class layout {
		private layout() {
		}

		public static int qk_game_view_loading = 2131165190;
	}

	public static final class style {
		private style() {
		}

		public static int qk_game_style_loading = 2131296263;
	}

	public static final class xml {
		private xml() {
		}

		public static int filepaths = 2131427328;
	}
}
