// Stand-in for the Paper API (not the real one): only what FightBot and the stand-in console use.
package org.bukkit.event;

/** Every event here carries the cancelled flag; only the cancellable ones are cancelled. */
public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
