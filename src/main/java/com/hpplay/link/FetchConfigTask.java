/*
 * Downloads a JSON config from a URL in the app's string resources. It sets SystemUtil.isStarted
 * when this device's build fingerprint contains any entry's kv value. It returns the raw config
 * text either way, or null if the download throws.
 */
package com.hpplay.link;

import android.os.Build;

import org.json.JSONArray;
import org.json.JSONObject;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.CApplication;
import com.hpplay.sysinfo.HttpUtil;
import com.hpplay.sysinfo.SystemUtil;
import com.hpplay.task.BaseTask;

final class FetchConfigTask extends BaseTask {
	final LinkManager controller;

	FetchConfigTask(LinkManager ctrl) {
		super(null, 101);
		controller = ctrl;
	}

	@Override
	public final Object execute() {
		String config = null;
		try {
			config = HttpUtil.get(CApplication.getContext().getString(R.string.hpplay_config_url));
			JSONObject js = new JSONObject(config);
			// Without a data array, optJSONArray returns null and length() throws into the catch,
			// so isStarted is left unchanged; this code only ever sets it to true.
			JSONArray ja = js.optJSONArray("data");
			// flag this device if its build fingerprint matches one of the configured entries
			for (int i = 0; i < ja.length(); i++) {
				JSONObject jr = (JSONObject) ja.get(i);
				String kv = jr.getString("kv");
				if (Build.FINGERPRINT.contains(kv)) {
					SystemUtil.isStarted = true;
					return config;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return config;
	}
}
