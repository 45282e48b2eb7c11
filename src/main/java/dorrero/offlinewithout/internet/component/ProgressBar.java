package dorrero.offlinewithout.internet.component;

import dorrero.offlinewithout.internet.GameMode;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.util.color.Color;

/**
 * This class will make a progressbar from duration, and start progressbar if
 * need through method start() of progressbar You can change color of progress
 * bar
 * 
 */
public class ProgressBar extends Rectangle {
	// progress updates every time / maxValue seconds
	private TimerHandler counter;
	/*** filled part of the progress bar, its width is the current value */
	private Rectangle bg;
	private int minValue;
	private int maxValue;
	private boolean isPause;

	private int time;

	private GameMode activity;
	/** progress whether has animation or not */
	private boolean isAnimation;

	public ProgressBar(float pX, float pY, float pWidth, float pHeight,
			GameMode context) {
		super(pX, pY, pWidth, pHeight, context.getVertexBufferObjectManager());
		activity = context;

		setColor(new Color(0, 0, 0, 0));

		bg = new Rectangle(0, 0, 0, getHeight(),
				getVertexBufferObjectManager());
		setBgColor(Color.YELLOW);
		attachChild(bg);

		maxValue = (int) getWidth();
		isAnimation = false;

		Line l = new Line(0, 0, 0, getHeight(),
				getVertexBufferObjectManager());
		Line t = new Line(0, 0, getWidth(), 0,
				getVertexBufferObjectManager());
		Line r = new Line(getWidth(), 0, getWidth(),
				getHeight(), getVertexBufferObjectManager());
		Line b = new Line(0, getHeight(), getWidth(),
				getHeight(), getVertexBufferObjectManager());
		bg.attachChild(l);
		bg.attachChild(t);
		bg.attachChild(r);
		bg.attachChild(b);
	}



	/**
	 * call when progress is updated, value of progress is progress
	 */
	public interface ProgressListener {
		public void onValueChange(int value);
	}

	/** observer progress change */
	private ProgressListener mProgressListener;

	public void setProgressListener(ProgressListener listener) {
		this.mProgressListener = listener;
	}

	/**
	 * start function to set progress bar start. Each step of one value takes
	 * time / maxValue seconds
	 */
	public void start() {
		isPause = false;
		setValue(0);
		counter = new TimerHandler((float) time
				/ maxValue, true, new ITimerCallback() { // counter's
															// handler
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						if (!isPause) {
							setValue(getValue() + 1);
							if (getValue() == maxValue - 1) {
								stop();
							}
							if (mProgressListener != null) {
								mProgressListener.onValueChange(getValue());
							}

							if (isAnimation) {
								if (getValue() % 10 == 0
										&& getValue() % 20 != 0) {
									bg.detachSelf();
								}
								if (getValue() % 20 == 0) {
									attachChild(bg);
								}
							}
						}
					}
				});
		activity.getEngine().registerUpdateHandler(counter);
	}

	/**
	 * get counter of progress bar
	 */
	public TimerHandler getCounter() {
		return counter;
	}

	/**
	 * will set progress fill of progress bar to stop stand here and don't
	 * continue to asign soon
	 */
	public void stop() {
		counter.setAutoReset(false);
	}

	/**
	 * pause the progress bar
	 */
	public void pause() {
		isPause = true;
	}

	/**
	 * resume the progress bar
	 */
	public void resume() {
		isPause = false;
	}

	/**
	 * set animation progress whether has or none animation
	 */
	public void setAnimation(boolean isAnimation) {
		bg.detachSelf();
		this.isAnimation = isAnimation;
		if (!isAnimation)
			attachChild(bg);
	}

	/**
	 * check whether progress has animation or not
	 * 
	 * @return true if progress has animation else false
	 */
	public boolean isAnimation() {

		return isAnimation;
	}

	/**
	 * set height of progress bar. Height of background will be set the same
	 * height
	 */
	public void setPreferredHeight(int height) {
		setHeight(height);
		bg.setHeight(height);
	}

	/**
	 * get time duration
	 */
	public int getTime() {
		return time;
	}

	/**
	 * set time duration
	 */
	public void setTime(int time) {
		this.time = time;
	}

	/**
	 * get max value of progress
	 */
	public int getMaxValue() {
		return maxValue;
	}

	/**
	 * set max value of progress. This value will determine width of progress
	 */
	public void setMaxValue(int max) {
		this.maxValue = max;
		setWidth(max);
	}

	/**
	 * get minimum value of progress. Now it is 0;
	 */
	public int getMinValue() {
		return minValue;
	}

	/**
	 * get current value of progress
	 */
	public int getValue() {
		return (int) bg.getWidth();
	}

	/**
	 * set current value of progress
	 */
	public void setValue(int value) {
		bg.setWidth(value);
	}

	public void setBgColor(Color color) {
		bg.setColor(color);
	}
}
