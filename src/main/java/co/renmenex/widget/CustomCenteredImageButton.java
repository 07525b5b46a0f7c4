/*
 * A frame layout that inflates a layout holding one image view. The image comes from the buttonSrc
 * XML attribute when that attribute is given, and can be changed later through setImageResourceId.
 */
package co.renmenex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.seltefen.taco.util.R;

public class CustomCenteredImageButton extends FrameLayout
{
    private final ImageView imageView;

    public CustomCenteredImageButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // The layout must be inflated into this view before findViewById, because the image view
        // exists only after inflation.
        inflate(context, R.layout.custom_centered_image_button, this);
        imageView = (ImageView) findViewById(R.id.image_button);

        init(attrs);
    }

    private void init(AttributeSet attrs)
    {
        // With no attributes, as when built from code, the image stays whatever the layout sets.
        if (attrs != null)
        {
            TypedArray styled = getContext().obtainStyledAttributes(attrs, R.styleable.CustomCenteredImageButton);
            if (styled.hasValue(R.styleable.CustomCenteredImageButton_buttonSrc)) {
                // Applied only when buttonSrc is present, so the 0 fallback never reaches
                // setImageResource.
                imageView.setImageResource(styled.getResourceId(R.styleable.CustomCenteredImageButton_buttonSrc, 0));
            }
            // Returns the TypedArray to the system; it must not be read after this.
            styled.recycle();
        }

    }

    public void setImageResourceId(int imageResourceId)
    {
        imageView.setImageResource(imageResourceId);
    }
}
