package com.privaria.easyplay.bean.rom;

import java.util.Date;
import java.util.List;

/**
 * Stand-in for the EasyPlay client library's activity bean (an outside library no registry
 * serves): one store activity (a game's event users join) as the activity lists show it. Only the
 * members the app calls.
 */
public class Activity {
	private int id;
	private String title;
	private String appName;
	private int attendPersonNum;
	private Date startTime;
	private Date endTime;
	private List<String> pics;
	private boolean closed;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getAppName() {
		return appName;
	}

	public int getAttendPersonNum() {
		return attendPersonNum;
	}

	public Date getStartTime() {
		return startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	/** Picture names, shown under http://media.example/pic1.5/. */
	public List<String> getPics() {
		return pics;
	}

	public boolean getClosed() {
		return closed;
	}
}
