package me.talroria.ui.widget.list;

/**
 * Implemented by views that react to a double tap through onDoubleTap.
 */
public interface DoubleTappableView {

	/**
	 * Will be called when user double taps on the view
	 */
	public void onDoubleTap();

}
