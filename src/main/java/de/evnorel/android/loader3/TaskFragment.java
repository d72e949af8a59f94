package de.evnorel.android.loader3;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

/**
 * A fragment without a view that runs performInitialization once on a background thread. It is
 * retained across the re-creation of its activity, and hands the result to the activity, which
 * implements Callback, on the main thread once that activity is resumed.
 */
public abstract class TaskFragment extends Fragment
{

	public interface Callback
	{
		void onTaskFinished(boolean success);
	}

	public Boolean result;
	public boolean delivered = false;

	public abstract boolean performInitialization();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
		Handler handler = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			boolean success = performInitialization();
			handler.post(() -> {
				result = success;
				deliver();
			});
		}).start();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		deliver();
	}

	public void deliver()
	{
		if (result != null && !delivered && isResumed()) {
			delivered = true;
			((Callback) requireActivity()).onTaskFinished(result);
		}
	}

}
