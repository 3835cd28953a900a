/*
 * Runs the given command's execute on this new thread once started.
 */
package com.wellarel.android.net;

public class CommandThread extends Thread {

	ICommand cmd;

	public CommandThread(ICommand cmd) {
		this.cmd = cmd;
	}

	@Override
	public void run() {
		super.run();
		cmd.execute();
	}

}
