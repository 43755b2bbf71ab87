/*
 * Composite view that inflates widget_movie_view into itself and hands out its image and play
 * button so that callers can load a picture and attach a click handler.
 */
package com.braneren.rrmj.society.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.braneren.rrmj.society.R;

public class MovieView extends FrameLayout {

	private View mMovieView;
	private ImageView iv_movie_image;
	private ImageButton mPlayView;

	public MovieView(Context context) {
		this(context,null);
	}

	public MovieView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// Inflated with this view as the attached root, so the returned view is this FrameLayout
		// and the lookups search its new children.
		mMovieView = LayoutInflater.from(context).inflate(R.layout.widget_movie_view, this);
		
		iv_movie_image = (ImageView) mMovieView.findViewById(R.id.iv_movie_image);
		mPlayView = (ImageButton) mMovieView.findViewById(R.id.ib_play);
	}

	public ImageView getMovieImage(){
		return this.iv_movie_image;
	}
	
	public ImageButton getPlayView(){
		return this.mPlayView;
	}
}
