// Stand-in for the Paper API (not the real one): only what FightBot and the stand-in console use.
package org.bukkit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/** Blocks are AIR until set; entities move only when teleported. */
public class World {
    private final String name;
    private final Map<List<Integer>, Block> blocks = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public World(String name) { this.name = name; }

    public String getName() { return name; }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block(x, y, z));
    }

    /** Blocks whose type is not AIR. */
    public List<Block> getPlacedBlocks() {
        return blocks.values().stream().filter(b -> b.getType() != Material.AIR).toList();
    }

    /** Creates the entity, runs the function on it, then adds it to the world. */
    public <T extends Entity> T spawn(Location location, Class<T> clazz, Consumer<? super T> function) {
        T entity;
        try {
            entity = clazz.getConstructor(Location.class).newInstance(location);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot spawn " + clazz.getSimpleName(), e);
        }
        function.accept(entity);
        addEntity(entity);
        return entity;
    }

    /**
     * Drops at the exact location, unlike Bukkit, which adds a small random offset.
     */
    public Item dropItemNaturally(Location location, ItemStack item) {
        Item drop = new Item(location, item.clone());
        addEntity(drop);
        return drop;
    }

    public void spawnParticle(Particle particle, Location location, int count,
                              double offsetX, double offsetY, double offsetZ, double extra) {
        System.out.println("[particle " + particle + " x" + count + " at " + location + "]");
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println("[sound " + sound + " at " + location + "]");
    }

    public List<Entity> getEntities() { return new ArrayList<>(entities); }

    public void addEntity(Entity entity) { entities.add(entity); }

    public void removeEntity(Entity entity) { entities.remove(entity); }
}
