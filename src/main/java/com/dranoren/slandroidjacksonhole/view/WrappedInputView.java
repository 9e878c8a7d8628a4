/*
 * Wraps an EditText inside a TextInputLayout, both taken from an inflated view binding, and
 * manages read-only, error and input modes. The constructor saves the editor's original background
 * and then clears it through resetError. setError puts that saved background back and shows the
 * message on the wrapper, while resetError blanks the background again and hides the message.
 * resetError also runs on each touch of an editable field, so the error goes away as soon as the
 * user taps to edit. Once setReadOnly is called, the touch listener consumes every touch, so the
 * editor no longer gets taps.
 */
package com.dranoren.slandroidjacksonhole.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.dranoren.slandroidjacksonhole.databinding.ViewWrappedInputBinding;

public class WrappedInputView extends RelativeLayout {
	/**
	 * The binding is inflated and attached to this layout before the constructor body runs, so the
	 * constructor can already use its views.
	 */
	private final ViewWrappedInputBinding binding = ViewWrappedInputBinding.inflate(LayoutInflater.from(getContext()), this, true);
	private final Drawable mSavedBkgdDrawable;
	private boolean mIsReadOnly;

	public WrappedInputView(Context context) {
		this(context, null);
	}

	public WrappedInputView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WrappedInputView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		binding.etInput.setOnTouchListener((v, event) -> {
			if (mIsReadOnly) {
				// Eat touch event
				return true;
			}

			// Returning false after clearing the error lets the EditText handle the touch as
			// usual.
			resetError();
			return false;
		});

		// The background must be read before resetError replaces it with a plain color; otherwise
		// setError would have nothing to restore.
		mSavedBkgdDrawable = binding.etInput.getBackground();
		resetError();
	}

	public void setReadOnly() {
		mIsReadOnly = true;
	}

	public EditText getEditor() {
		return binding.etInput;
	}

	public void setHint(int resource) {
		binding.tilWrapper.setHint(getResources().getString(resource));
	}

	public void setText(String text) {
		binding.etInput.setText(text);
	}

	public String getInput() {
		return binding.etInput.getText().toString();
	}

	public void setError(int resource) {
		setError(getResources().getString(resource));
	}

	public void setError(String text) {
		// View.setBackground is only available from API 16; on older devices the background stays
		// cleared while the error shows.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			binding.etInput.setBackground(mSavedBkgdDrawable);
		}
		setTILError(binding.tilWrapper, text);
	}

	public void resetError() {
		// Color 0 is fully transparent, so the field has no underline or box while it has no
		// error.
		binding.etInput.setBackgroundColor(0);
		setTILError(binding.tilWrapper, null);
	}

	public void setPasswordMode() {
		binding.etInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
	}

	public void setMultiLineMode() {
		binding.etInput.setGravity(Gravity.START | Gravity.TOP);
		binding.etInput.setSingleLine(false);
	}

	private void setTILError(TextInputLayout til, String error) {
		til.setError(error);
		// The error area is enabled only when there is a message; passing null both clears the
		// text and hides the area.
		til.setErrorEnabled((error != null));
		til.invalidate();
		if (til.getEditText() != null) {
			til.getEditText().invalidate();
		}
	}
}
