package com.valrevio.wheel;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.valrevio.wheel.adapter.WheelViewAdapter;

/**
 * Vertical wheel picker. It draws the visible items' texts centred over the wheel_bg background
 * with the wheel_val window marking the current item. A vertical drag moves the current item one
 * step per item height; a tap on an item reports that item to the clicking listeners.
 */
public class WheelView extends View {

	private static final int DEF_VISIBLE_ITEMS = 5;
	private static final float TEXT_SIZE_SP = 24;

	private WheelViewAdapter viewAdapter;
	private CharSequence[] texts;
	private int visibleItems = DEF_VISIBLE_ITEMS;
	private int currentItem = 0;

	private Drawable centerDrawable;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int touchSlop;

	// Drag state: the offset in pixels of the drawn items from their rest position
	private float downY, lastY, dragOffset;
	private boolean isScrollingPerformed;

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();

	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			texts = null;
			invalidate();
		}

		@Override
		public void onInvalidated() {
			texts = null;
			invalidate();
		}
	};

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		textPaint.setColor(0xFF101010);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
				context.getResources().getDisplayMetrics()));
		setBackgroundResource(R.drawable.wheel_bg);
		centerDrawable = context.getResources().getDrawable(R.drawable.wheel_val);
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		if (this.viewAdapter != null) {
			this.viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		this.viewAdapter = viewAdapter;
		if (viewAdapter != null) {
			viewAdapter.registerDataSetObserver(dataObserver);
		}
		texts = null;
		requestLayout();
		invalidate();
	}

	public WheelViewAdapter getViewAdapter() {
		return viewAdapter;
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Ignores an index outside the adapter's items; otherwise tells the changing listeners.
	 */
	public void setCurrentItem(int index) {
		if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount()
				|| index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, index);
		}
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void addClickingListener(OnWheelClickedListener listener) {
		clickingListeners.add(listener);
	}

	/**
	 * Item texts, taken once from the adapter's views (a TextView's text, else empty).
	 */
	private CharSequence[] getTexts() {
		if (texts == null) {
			int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
			texts = new CharSequence[count];
			for (int i = 0; i < count; i++) {
				View item = viewAdapter.getItem(i, null, null);
				texts[i] = item instanceof TextView ? ((TextView) item).getText() : "";
			}
		}
		return texts;
	}

	private int getItemHeight() {
		if (getHeight() > 0) {
			return getHeight() / visibleItems;
		}
		return (int) (textPaint.getFontSpacing() * 1.5f);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float width = 0;
		for (CharSequence text : getTexts()) {
			width = Math.max(width, textPaint.measureText(text.toString()));
		}
		int itemHeight = (int) (textPaint.getFontSpacing() * 1.5f);
		int w = (int) width + 2 * itemHeight + getPaddingLeft() + getPaddingRight();
		int h = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
				resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		CharSequence[] items = getTexts();
		int itemHeight = getItemHeight();
		float centerY = getHeight() / 2f;
		float textShift = (textPaint.descent() + textPaint.ascent()) / 2;
		int half = visibleItems / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (index >= 0 && index < items.length) {
				canvas.drawText(items[index].toString(), getWidth() / 2f,
						centerY + dragOffset + i * itemHeight - textShift, textPaint);
			}
		}
		centerDrawable.setBounds(0, (int) centerY - itemHeight / 2, getWidth(),
				(int) centerY + itemHeight / 2);
		centerDrawable.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || viewAdapter == null) {
			return true;
		}
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = y;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;

		case MotionEvent.ACTION_MOVE:
			if (!isScrollingPerformed && Math.abs(y - downY) > touchSlop) {
				isScrollingPerformed = true;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingStarted(this);
				}
			}
			if (isScrollingPerformed) {
				drag(y - lastY);
				lastY = y;
			}
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (isScrollingPerformed) {
				isScrollingPerformed = false;
				dragOffset = 0;
				invalidate();
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingFinished(this);
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				int index = currentItem + Math.round((y - getHeight() / 2f) / getItemHeight());
				if (index >= 0 && index < viewAdapter.getItemsCount()) {
					for (OnWheelClickedListener listener : clickingListeners) {
						listener.onItemClicked(this, index);
					}
				}
			}
			break;
		}
		return true;
	}

	/**
	 * Moves the items by dy pixels; each half item height passed steps the current item, and the
	 * first and last items cannot be dragged past the centre.
	 */
	private void drag(float dy) {
		int itemHeight = getItemHeight();
		int last = viewAdapter.getItemsCount() - 1;
		dragOffset += dy;
		while (dragOffset > itemHeight / 2f && currentItem > 0) {
			dragOffset -= itemHeight;
			setCurrentItem(currentItem - 1);
		}
		while (dragOffset < -itemHeight / 2f && currentItem < last) {
			dragOffset += itemHeight;
			setCurrentItem(currentItem + 1);
		}
		if ((currentItem == 0 && dragOffset > 0) || (currentItem >= last && dragOffset < 0)) {
			dragOffset = 0;
		}
		invalidate();
	}
}
