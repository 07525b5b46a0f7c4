/*
 * Immutable set of pixel measurements for the post text overlay: margins, text padding, the text
 * sizes for body, superlative and name tag, the name tag and superlative paddings, and the width
 * available for text. Instances come from PostTextOverlaySizingHelper.getSizingForWidth and are
 * handed both to line splitting and to the overlay's text setters.
 */
package me.talroria.app.mainflow.view.helpers;

public class PostItemSizing {

    public final int leftRightMarginPx;
    public final int leftRightTextPaddingPx;

    public final float bodyTextSizePx;
    public final float superlativeTextSizePx;
    public final float nameTagtextSizePx;
    public final int nameTagBottomPadding; // NameTag is by default positioned to the bottom. NameTagBottomPadding is the default padding normally
    public final int nameTagComposeWithKeyboardBottomPadding; // When keyboard is shown in compose view, name tag gets some padding at the bottom
    public final int nameTagItalicExtraPadding;

    public final int availableSpaceForTextWidthPx;
	public final int spaceBetweenSuperlativesInPicker;
	public final int bodyTopMarginPx;

	public final int superlativeItalicPaddingRightPx;
    public final int superlativeTopBottomMarginPx;

	/**
	 * Every value is passed by position in the order the fields are declared; most of them are
	 * ints next to each other, so swapping two arguments still compiles and only shows up as wrong
	 * spacing.
	 */
	public PostItemSizing(int leftRightMarginPx, int leftRightTextPaddingPx, float bodyTextSizePx, float superlativeTextSizePx,
						  float nameTagtextSizePx, int nameTagBottomPadding, int nameTagComposeWithKeyboardBottomPadding,
						  int nameTagItalicExtraPadding, int availableSpaceForTextWidthPx, int spaceBetweenSuperlativesInPicker,
						  int bodyTopMarginPx, int superlativeItalicPaddingRightPx, int superlativeTopBottomMarginPx) {
		this.leftRightMarginPx = leftRightMarginPx;
		this.leftRightTextPaddingPx = leftRightTextPaddingPx;
		this.bodyTextSizePx = bodyTextSizePx;
		this.superlativeTextSizePx = superlativeTextSizePx;
		this.nameTagtextSizePx = nameTagtextSizePx;
		this.nameTagBottomPadding = nameTagBottomPadding;
		this.nameTagComposeWithKeyboardBottomPadding = nameTagComposeWithKeyboardBottomPadding;
		this.nameTagItalicExtraPadding = nameTagItalicExtraPadding;
		this.availableSpaceForTextWidthPx = availableSpaceForTextWidthPx;
		this.spaceBetweenSuperlativesInPicker = spaceBetweenSuperlativesInPicker;
		this.bodyTopMarginPx = bodyTopMarginPx;
		this.superlativeItalicPaddingRightPx = superlativeItalicPaddingRightPx;
		this.superlativeTopBottomMarginPx = superlativeTopBottomMarginPx;
	}
}
