// Stand-in for Sodium: an integer option kept within its range and shown through its formatter.
package net.caffeinemc.mods.sodium.client.config.structure;

import net.caffeinemc.mods.sodium.api.config.option.ControlValueFormatter;
import net.caffeinemc.mods.sodium.api.config.option.SteppedValidator;
import net.caffeinemc.mods.sodium.api.config.structure.IntegerOptionBuilder;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

public final class IntegerOption extends Option<Integer, IntegerOptionBuilder> implements IntegerOptionBuilder {
    private SteppedValidator validator;
    private ControlValueFormatter formatter;

    public IntegerOption(class_2960 id) {
        super(id);
    }

    public SteppedValidator getSteppedValidator() {
        return validator;
    }

    @Override
    public IntegerOptionBuilder setRange(int min, int max, int step) {
        validator = new SteppedValidator(min, max, step);
        return this;
    }

    @Override
    public IntegerOptionBuilder setValueFormatter(ControlValueFormatter formatter) {
        this.formatter = formatter;
        return this;
    }

    @Override
    protected Integer validate(Integer value) {
        return Math.clamp(value, validator.min(), validator.max());
    }

    @Override
    public class_2561 getValueText() {
        return formatter.format(getValidatedValue());
    }
}
