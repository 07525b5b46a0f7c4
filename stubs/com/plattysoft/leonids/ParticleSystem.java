// Working replacement for Leonids' ParticleSystem (the library is not on Maven Central).
package com.plattysoft.leonids;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.Random;

/**
 * A burst of copies of one drawable. emit() adds a full-size overlay to the activity's content
 * view, releases particles from the emitter view's centre at a given rate for a given time, moves
 * each in a random direction at a random speed (dp per ms) for timeToLive ms, optionally scaled
 * and faded out at the end of its life, and removes the overlay when the last one has died.
 */
public class ParticleSystem {

    private final Activity activity;
    private final int maxParticles;
    private final Drawable drawable;
    private final long timeToLive;
    private final Random random = new Random();
    private float minSpeed;
    private float maxSpeed;
    private float minScale = 1;
    private float maxScale = 1;
    private long fadeOutDuration;
    private Interpolator fadeOutInterpolator = new LinearInterpolator();

    public ParticleSystem(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawable = activity.getResources().getDrawable(drawableResId, activity.getTheme());
        this.timeToLive = timeToLive;
    }

    public ParticleSystem setSpeedRange(float speedMin, float speedMax) {
        this.minSpeed = speedMin;
        this.maxSpeed = speedMax;
        return this;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        return this;
    }

    public ParticleSystem setFadeOut(long duration, Interpolator interpolator) {
        this.fadeOutDuration = duration;
        this.fadeOutInterpolator = interpolator;
        return this;
    }

    public void emit(View emitter, int particlesPerSecond, int emittingTime) {
        final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        int[] contentLocation = new int[2];
        int[] emitterLocation = new int[2];
        content.getLocationInWindow(contentLocation);
        emitter.getLocationInWindow(emitterLocation);
        // The total number of particles is capped at maxParticles, and none is reused. Leonids
        // instead caps only how many particles are alive at once and recycles dead ones, so a long
        // emission keeps going there. Here, a long emission stops releasing particles once the cap
        // is reached. For example, 50 per second for 4000 ms with maxParticles 100 gives 100
        // particles, all born within the first 2000 ms.
        int count = (int) Math.min(maxParticles, Math.max(1, (long) particlesPerSecond * emittingTime / 1000));
        float density = activity.getResources().getDisplayMetrics().density;
        float originX = emitterLocation[0] - contentLocation[0] + emitter.getWidth() / 2f;
        float originY = emitterLocation[1] - contentLocation[1] + emitter.getHeight() / 2f;

        final ParticleView overlay = new ParticleView(activity, count);
        for (int i = 0; i < count; i++) {
            double angle = random.nextDouble() * 2 * Math.PI;
            float speed = density * (minSpeed + random.nextFloat() * (maxSpeed - minSpeed));
            overlay.startX[i] = originX;
            overlay.startY[i] = originY;
            overlay.speedX[i] = (float) (speed * Math.cos(angle));
            overlay.speedY[i] = (float) (speed * Math.sin(angle));
            overlay.scale[i] = minScale + random.nextFloat() * (maxScale - minScale);
            overlay.birth[i] = (long) i * 1000 / Math.max(1, particlesPerSecond);
        }
        content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        ValueAnimator animator = ValueAnimator.ofFloat(0, emittingTime + timeToLive);
        animator.setDuration(emittingTime + timeToLive);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                overlay.time = (long) (float) (Float) animation.getAnimatedValue();
                overlay.invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                content.removeView(overlay);
            }
        });
        animator.start();
    }

    /**
     * Draws each particle that is alive at the current time; it touches no input.
     */
    private class ParticleView extends View {
        final float[] startX;
        final float[] startY;
        final float[] speedX;
        final float[] speedY;
        final float[] scale;
        final long[] birth;
        long time;

        ParticleView(Context context, int count) {
            super(context);
            startX = new float[count];
            startY = new float[count];
            speedX = new float[count];
            speedY = new float[count];
            scale = new float[count];
            birth = new long[count];
        }

        @Override protected void onDraw(Canvas canvas) {
            int halfWidth = drawable.getIntrinsicWidth() / 2;
            int halfHeight = drawable.getIntrinsicHeight() / 2;
            for (int i = 0; i < birth.length; i++) {
                long age = time - birth[i];
                if (age < 0 || age > timeToLive) {
                    continue;
                }
                float alpha = 1;
                long fadeStart = timeToLive - fadeOutDuration;
                if (fadeOutDuration > 0 && age > fadeStart) {
                    alpha = 1 - fadeOutInterpolator.getInterpolation((age - fadeStart) / (float) fadeOutDuration);
                }
                canvas.save();
                canvas.translate(startX[i] + speedX[i] * age, startY[i] + speedY[i] * age);
                canvas.scale(scale[i], scale[i]);
                drawable.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
                drawable.setAlpha((int) (255 * alpha));
                drawable.draw(canvas);
                canvas.restore();
            }
        }
    }
}
