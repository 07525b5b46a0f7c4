package me.talroria.ui.widget;

public final class R {

	public static final class id {
		public static final int left_item = 0x7f090006;
		public static final int right_item = 0x7f090007;
		public static final int front_item = 0x7f090005;
		public static final int back_item = 0x7f090000;
	}
}
