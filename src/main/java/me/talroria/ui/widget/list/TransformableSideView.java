package me.talroria.ui.widget.list;

import android.view.View;

/**
 * A side view driven by a float value that getCurrentValue reports back.
 */
public interface TransformableSideView {

	/**
	 * Initialize values of the view with its minimum value and side
	 */
	public void init(float valueMin, int side);

	/**
	 * @param value
	 *            a new value of this view
	 */
	public void onValueUpdate(float value);

	public float getCurrentValue();

	public View getTransformView();
}
