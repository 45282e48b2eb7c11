/* Stand-in for AndEngine, which no registry here serves: it runs the game's logic and draws nothing. */
package org.andengine.entity.text;

import android.graphics.Paint;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A shape the size of its text, measured in its font. It holds at most a fixed number of characters. */
public class Text extends Shape {
	private final Font font;
	private final int charactersMaximum;
	private CharSequence text;

	public Text(float pX, float pY, Font pFont, CharSequence pText,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
	}

	public Text(float pX, float pY, Font pFont, CharSequence pText, int pCharactersMaximum,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0, pVertexBufferObjectManager);
		font = pFont;
		charactersMaximum = pCharactersMaximum;
		setText(pText);
	}

	public CharSequence getText() {
		return text;
	}

	public void setText(CharSequence pText) {
		if (pText.length() > charactersMaximum) {
			throw new IllegalArgumentException("\"" + pText + "\" is longer than "
					+ charactersMaximum + " characters");
		}
		text = pText;
		Paint paint = font.getPaint();
		Paint.FontMetrics metrics = paint.getFontMetrics();
		setWidth(paint.measureText(pText.toString()));
		setHeight(metrics.descent - metrics.ascent);
	}
}
