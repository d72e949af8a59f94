package de.evnorel.bvg;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * Stand-in for the maker's .bvg vector icon library, which cannot be had. It does not render
 * vectors: the .bvg assets shipped here hold bitmap (PNG) placeholders, which it decodes.
 */
public final class BvgDrawable
{

	public static Drawable fromAsset(Context context, String path)
	{
		try (InputStream in = context.getAssets().open(path)) {
			return new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

}
