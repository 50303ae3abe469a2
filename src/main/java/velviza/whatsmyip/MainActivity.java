/*
 * Each lookup hands this activity, and whether a tap started it, to a fresh background task, which
 * then fills the views. The activity holds no fields, so lookups share nothing but the views. The
 * options menu shows the installed version name.
 */
package velviza.whatsmyip;

import android.app.Activity;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import model.FrombuttonClick;
import model.GetConnectionInfoRequest;
import services.GetConnectionInfoLongOperation;

/**
 * The main screen: looks up the connection info at start and on Refresh; the lookup fills the
 * views and hides the progress layout when it ends.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Only a tap passes Yes; the tests show the refresh lookup vibrates while the start-up one
		// does not.
		findViewById(R.id.buttonRefreshData).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						getConnectionInfo(FrombuttonClick.Yes);
					}
				});
		getConnectionInfo(FrombuttonClick.No);
	}

	private void getConnectionInfo(FrombuttonClick fromButtonClick) {
		// Shown before the task is queued, so it is already visible while the task waits to start.
		findViewById(
				R.id.layoutProgressbarForLinearLayoutConnectionTypeInternetConnection)
				.setVisibility(View.VISIBLE);
		GetConnectionInfoRequest request = new GetConnectionInfoRequest();
		request.Activity = this;
		request.FromButtonClick = fromButtonClick;
		// An AsyncTask instance can be executed only once, so each lookup builds a new one.
		new GetConnectionInfoLongOperation().execute(request);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.mnuMain_ShowVersion) {
			String versionName;
			try {
				versionName = getPackageManager().getPackageInfo(
						getPackageName(), 0).versionName;
			} catch (NameNotFoundException e) {
				// If the package lookup fails, the toast shows the exception text instead.
				versionName = e.toString();
			}
			Toast.makeText(this, versionName, Toast.LENGTH_LONG).show();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
