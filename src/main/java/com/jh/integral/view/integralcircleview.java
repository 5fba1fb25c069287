/*
 * Draws a two-color progress ring, rebuilt from dimension and color resources on every frame.
 * setProgress stores a percentage and requests a redraw; onDraw creates a CircleRing and lets it
 * split the circle between the main color and a second color whose arc grows counterclockwise from
 * the top. ProgressRing draws a rotating gradient ring with a dot at its head.
 */
package com.jh.integral.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.jh.integral.R;

public class integralcircleview extends View {

    private int startAngle = 360;
    private int angleSpeed = 1;
	private int progress = 0;

	public integralcircleview(Context context) {
		super(context);
	}


	public integralcircleview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public integralcircleview(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}


	/**
	 * pro is read as a percentage of the full circle: 0 shows only the main color and 100 only the
	 * second.
	 */
	public void setProgress(int pro){
		progress = pro;
		invalidate();
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The four dimensions are pixel values for centre x, centre y, radius and stroke width, in
		// the order the CircleRing constructor expects.
		CircleRing cRing = new CircleRing(
				getResources().getDimension(R.dimen.integral_circle_ws),
				getResources().getDimension(R.dimen.integral_circle_hs),
				getResources().getDimension(R.dimen.integral_circle_radis),
				getResources().getDimension(R.dimen.integral_circle_width),
				getResources().getColor(R.color.integral_circlemain),
				getResources().getColor(R.color.integral_circlesecond));
		cRing.drawCircleRing(canvas,startAngle,progress);

		// Requesting another frame from inside onDraw makes the view redraw continuously while it
		// is visible.
		invalidate();
	}

	class ProgressRing {

        private  static final int RED = 230;
        private  static final int GREEN = 0;
        private  static final int BLUE = 0;
        private  static final int MIN_ALPHA = 30;
        private  static final int MAX_ALPHA = 255;
        /**
         * Two faint stops and one opaque stop, spread evenly because the positions are null: the
         * sweep stays faint for the first half turn and fades in to full red over the second half.
         */
        private int[] changeColors = new int[]{Color.argb(MIN_ALPHA,RED,GREEN,BLUE),Color.argb(MIN_ALPHA,RED,GREEN,BLUE), Color.argb(MAX_ALPHA,RED,GREEN,BLUE)};
        int ringX,ringY,ringRadius,ringWidth;
        Paint paint;
        Shader sweepGradient;
        int headBallX,headBallY;

        public ProgressRing(int ringX,int ringY,int ringRadius,int ringWidth,int ringColor){
            this.ringX = ringX;
            this.ringY = ringY;
            this.ringRadius = ringRadius;
            this.ringWidth = ringWidth;
            this.paint = new Paint();
            this.paint.reset();
            this.paint.setColor(ringColor);
            this.paint.setAntiAlias(true);
            this.paint.setStrokeWidth(ringWidth);
            this.paint.setStyle(Paint.Style.STROKE);
        }

        public void  drawProgressRing(Canvas canvas,int rotateDegree){
            paint.reset();
            RectF rect = new RectF(ringX - ringRadius, ringY - ringRadius, ringX + ringRadius, ringY + ringRadius);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(ringWidth);
            paint.setStyle(Paint.Style.STROKE);
            sweepGradient = new SweepGradient(ringX,ringY,changeColors,null);
            Matrix matrix = new Matrix();
            // Rotating the shader about the centre moves the gradient's start, where it jumps from
            // opaque back to faint, from 0 degrees to rotateDegree.
            matrix.setRotate(rotateDegree,ringX,ringY);//使用matrix实现原点Shader变换后的偏移
			sweepGradient.setLocalMatrix(matrix);
            paint.setShader(sweepGradient);
            canvas.drawArc(rect,0,360,false,paint);
            /*画小圆球，按照角度旋转的小圆球*/
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.argb(MAX_ALPHA,RED,GREEN,BLUE));
            // rotateDegree is converted to radians, and with y pointing down, 90 gives (ringX,
            // ringY + ringRadius), the bottom of the ring; this is the same angle as the
            // gradient's seam.
            headBallX = ringX + (int)(ringRadius*Math.cos((double)rotateDegree/180*Math.PI));
            headBallY = ringY + (int)(ringRadius*Math.sin((double)rotateDegree/180*Math.PI));
            // A radius of ringWidth/2 makes the dot as wide as the stroke; integer division drops
            // half a pixel for odd widths.
            canvas.drawCircle(headBallX,headBallY,ringWidth/2,paint);
        }
    }



	class CircleRing {

		float ringX,ringY,ringRadius,ringWidth;
		Paint mainPaint;
		Paint secondPaint;

		public CircleRing(
				float ringX,float ringY,float ringRadius,
				float ringWidth,
				int mainColor,int secondColor ){
			this.ringX = ringX;
			this.ringY = ringY;
			this.ringRadius = ringRadius;
			this.ringWidth = ringWidth;
			this.mainPaint = new Paint();
			this.mainPaint.reset();
			this.mainPaint.setColor(mainColor);
			this.mainPaint.setAntiAlias(true);
			this.mainPaint.setStrokeWidth(ringWidth);
			this.mainPaint.setStyle(Paint.Style.STROKE);

			this.secondPaint = new Paint();
			this.secondPaint.reset();
			this.secondPaint.setColor(secondColor);
			this.secondPaint.setAntiAlias(true);
			this.secondPaint.setStrokeWidth(ringWidth);
			this.secondPaint.setStyle(Paint.Style.STROKE);
		}

		public void  drawCircleRing(Canvas canvas,int startAngle,int pro){
			RectF rect = new RectF( ringX - ringRadius, ringY - ringRadius, ringX + ringRadius, ringY + ringRadius);
			// Integer arithmetic: pro 25 gives 25*360/100 = 90 degrees, and pro 33 gives 11880/100
			// = 118.
			int secondAngle = pro * 360/100;
            // Canvas angles start at 3 o'clock and run clockwise, so 270 is the top. For pro 25
            // (90 degrees), main runs from 0 to 180, second from 180 to 270, and main again from
            // 270 to 360, filling the ring with the second arc ending at the top.
            if(secondAngle < 270){
                mainPaint.setAlpha(255);
                canvas.drawArc(rect,0,270 - secondAngle,false,mainPaint);
                secondPaint.setAlpha(255);
                canvas.drawArc(rect,270 - secondAngle,secondAngle,false,secondPaint);
                mainPaint.setAlpha(255);
                canvas.drawArc(rect,270,90,false,mainPaint);
            }else{
                // From 270 degrees on, the second arc still ends at 270 and reaches back past 0;
                // main covers the 360−secondAngle left from 270. pro 100 fills the whole ring.
                mainPaint.setAlpha(255);
                canvas.drawArc(rect,270,360 - secondAngle,false,mainPaint);
                secondPaint.setAlpha(255);
                canvas.drawArc(rect,270 - secondAngle,secondAngle,false,secondPaint);
            }
		}
	}




}
