/*
 * Builds an Android Dialog from a layout resource or a ready View, with theme, gravity, offset,
 * size, animation and cancel settings. Builder setters record values in a DialogParams object, and
 * create() makes the dialog and passes those values to apply(), which configures the window. The
 * x/y offset is stored in static fields rather than in DialogParams, so it is shared by all
 * builders and dialogs. The setText, setOnClickListener and getView helpers look views up by id in
 * the applied content.
 */
package com.sdk.game;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class CommonDialog extends Dialog {
	/**
	 * Static, so a setLayoutParams call on any Builder changes the offset used by every later
	 * create(), not just its own.
	 */
	private static int xPosition = 0;
	private static int yPosition = 0;
	private View mDialogView;

	public CommonDialog(Context context) {
		this(context, 0);
	}

	public CommonDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	/**
	 * 设置点击事件
	 *
	 * @param resid
	 * @param onClickListener
	 */
	public void setOnClickListener(int resid, View.OnClickListener onClickListener) {
		// Works only once apply() has set the content; an id missing from the layout makes
		// findViewById return null and this line throws NullPointerException.
		findViewById(resid).setOnClickListener(onClickListener);
	}

	public void setText(int resid, String text) {
		// The cast throws ClassCastException if the id names a view that is not a TextView.
		TextView t = (TextView) findViewById(resid);
		t.setText(text);
	}

	public View getView(int resid) {
		return findViewById(resid);
	}

	public static class Builder {
		private DialogParams params;

		/**
		 * 设置布局视图
		 *
		 * @return
		 */
		public Builder setView(int layoutResId) {
			// The two setView overloads clear each other's value, so whichever is called last
			// decides the content.
			params.mView = null;
			params.mViewLayoutResId = layoutResId;
			return this;
		}

		/**
		 * 设置布局视图
		 *
		 * @return
		 */
		public Builder setView(View view) {
			params.mView = view;
			params.mViewLayoutResId = 0;
			return this;
		}

		/**
		 * 设置dialog的宽高
		 *
		 * @param width
		 * @return
		 */
		public Builder setWidth(int width) {
			params.mWidth = width;
			return this;
		}

		public Builder setHeight(int height) {
			params.mHeight = height;
			return this;
		}

		public Builder setLayoutParams(int xposition, int yposition) {
			xPosition = xposition;
			yPosition = yposition;
			return this;
		}

		/**
		 * 是否可取消
		 *
		 * @param cancelable
		 * @return
		 */
		public Builder setCancelable(boolean cancelable) {
			params.mCancelable = cancelable;
			return this;
		}

		/**
		 * 是否需要取消默认title
		 *
		 * @param noTitle
		 * @return
		 */
		public Builder setNoTitle(boolean noTitle) {
			params.mNoTitle = noTitle;
			return this;
		}

		/**
		 * 设置对其方式
		 * Gravity.CENTER
		 *
		 * @param gravity
		 * @return
		 */
		public Builder setGravity(int gravity) {
			params.mGravity = gravity;
			return this;
		}

		/**
		 * 设置显示隐藏动画
		 *
		 * @param styleResId 例如：R.style.XDialogAnim
		 * @return
		 */
		public Builder showAnimation(int styleResId) {
			params.mAnimation = styleResId;
			return this;
		}

		public CommonDialog create() {
			// apply() runs here, before the dialog is shown, so window features and content can
			// still be set.
			CommonDialog dialog = new CommonDialog(params.context, params.themeResId);
			dialog.apply(params);
			return dialog;
		}

		public Builder(Context context) {
			this(context, Ry.style.sdkn_dialog1);
		}

		public Builder(Context context, int themeResId) {
			params = new DialogParams(context, themeResId);
		}

		private static class DialogParams {
			public Context context;

			private DialogParams(Context context, int themeResId) {
				this.context = context;
				this.themeResId = themeResId;
			}

			//主题
			public int themeResId = 0;
			//布局
			public int mViewLayoutResId = 0;
			public View mView = null;
			//宽度 单位px
			public int mWidth = 0;
			//高度 单位px
			public int mHeight = 0;
			//对齐方式
			public int mGravity = Gravity.CENTER;
			//是否可取消
			public boolean mCancelable = true;
			//显示隐藏动画
			public int mAnimation = 0;
			//是否需要取消默认title
			public boolean mNoTitle = true;
		}
	}

	private void apply(Builder.DialogParams param) {
		// With neither a View nor a layout id there is nothing to show, so create() fails at once
		// with this message.
		if (param.mView == null && param.mViewLayoutResId == 0) {
			throw new NullPointerException("请设置布局!!! 请检查是否有拷贝布局文件到项目中");
		}
		mDialogView = param.mView;
		if (mDialogView == null) {
			// A given View takes precedence; the layout is inflated only when no View was set.
			mDialogView = View.inflate(param.context, param.mViewLayoutResId, null);
		}
		if (param.mNoTitle) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		if (!param.mNoTitle) {
			setContentView(mDialogView);
		}
        setCancelable(param.mCancelable);
		Window window = getWindow();
		window.getDecorView().setDrawingCacheEnabled(true);
		window.getDecorView().buildDrawingCache();// 初始化缓冲区

		//设置动画
		if (param.mAnimation != 0) {
			window.setWindowAnimations(param.mAnimation);
		}
		if (param.mNoTitle) {
			setContentView(mDialogView);
		}
		//设置对其方式
		window.setGravity(param.mGravity);
		WindowManager.LayoutParams lp = window.getAttributes();
		// These are pixel offsets from the spot chosen by gravity; with the default 0,0 and CENTER
		// the dialog sits centred.
		lp.x = xPosition;
		lp.y = yPosition;
		window.setAttributes(lp);
		//设置尺寸
		if (param.mWidth > 0 && param.mHeight > 0) {
			WindowManager.LayoutParams p = window.getAttributes();
			p.width = param.mWidth;
			p.height = param.mHeight;
			window.setAttributes(p);
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	/**
	 * 绑定点击事件
	 */
	public void onEvent() {

	}

	/**
	 * 点击外部
	 */
	protected void onTouchOutside() {

	}
}
