/*
 * Holds a scheduler and a timestamp fixed at construction; run passes both to executeTaskIfMatch
 * and then passes this runnable itself to another scheduler member.
 */
package defaultpackage;

import cn.hutool.cron.Scheduler;

/**
 * 定时任务执行用的Runnable封装，执行后将自身交回调度器。
 */
public class ScheduledTaskRunnable implements Runnable {
	public final Scheduler scheduler;
	public final long scheduledTime;
	
	public ScheduledTaskRunnable(Scheduler scheduler, long scheduledTime) {
		this.scheduler = scheduler;
		this.scheduledTime = scheduledTime;
	}
	
	@Override
	public void run() {
		scheduler.zy.executeTaskIfMatch(scheduler, scheduledTime);
		scheduler.eZ.xf(this);
	}

}
