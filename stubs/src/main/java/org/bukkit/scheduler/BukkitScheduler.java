// Stand-in for the Paper API (not the real one): only what FightBot and the stand-in console use.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** Runs tasks as ticks are advanced: a delay of 0 runs on the next tick, as on a server. */
public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();
    private int currentTick;

    /**
     * A period of 0 runs once here; CraftBukkit repeats it every tick.
     */
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        BukkitTask scheduled = new BukkitTask(task, currentTick + delay, period);
        tasks.add(scheduled);
        return scheduled;
    }

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return runTaskTimer(plugin, task, delay, 0);
    }

    public int getCurrentTick() { return currentTick; }

    /** Advances one tick and runs every task that is due then; a task that throws is reported and kept. */
    public void tick() {
        currentTick++;
        for (BukkitTask t : new ArrayList<>(tasks)) {
            if (t.isCancelled() || t.nextRun > currentTick) continue;
            try {
                t.task.run();
            } catch (RuntimeException e) {
                System.out.println("Error: a task threw " + e);
            }
            if (t.period > 0) t.nextRun = currentTick + t.period;
            else t.cancel();
        }
        tasks.removeIf(BukkitTask::isCancelled);
    }
}
