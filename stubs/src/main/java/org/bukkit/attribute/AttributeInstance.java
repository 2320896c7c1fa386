// Stand-in for the Paper API (not the real one): only what FightBot and the stand-in console use.
package org.bukkit.attribute;

/** No modifiers: the value is the base value. */
public class AttributeInstance {
    private double baseValue;

    public AttributeInstance(double baseValue) { this.baseValue = baseValue; }

    public void setBaseValue(double value) { baseValue = value; }

    public double getValue() { return baseValue; }
}
