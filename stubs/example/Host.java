// Stand-in for NeoForge, its loader and the game: the example that starts the mod as NeoForge
// would, applies the hits named on the command line and prints what the HUD draws.
package example;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.fentevio.PlayerHurtNumber;
import com.fentevio.client.DamageHud;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public final class Host {
    /** The HUD's size in GUI pixels, as a 1920 x 1080 window at GUI scale 4 has it. */
    public static final int GUI_WIDTH = 480;
    public static final int GUI_HEIGHT = 270;

    private Host() {
    }

    /** Each argument is one hit, AMOUNT@DAMAGE_TYPE with #TAG for each damage type tag of the type. */
    public static void main(String[] args) throws InterruptedException {
        start(BusBuilder.builder().build(), Path.of("config"));
        for (String arg : args) {
            try {
                NeoForge.EVENT_BUS.post(hit(arg));
            } catch (RuntimeException e) {
                System.out.println("Skipped " + arg + ", not AMOUNT@DAMAGE_TYPE[#TAG...]: " + e.getMessage());
            }
        }

        // About four frames a second, until the panel has faded and cleared.
        long start = System.nanoTime();
        List<GuiGraphicsExtractor.Text> frame;
        do {
            frame = frame();
            System.out.println("frame at " + (System.nanoTime() - start) / 1_000_000 + " ms"
                    + (frame.isEmpty() ? ": nothing drawn" : ""));
            frame.forEach(text -> System.out.println("  " + text));
            Thread.sleep(250);
        } while (!frame.isEmpty());
    }

    /** Constructs the mod, loads its configs and registers its payloads and HUD, as NeoForge does. */
    public static ModContainer start(IEventBus modBus, Path configDir) {
        // NeoForge only loads a mod that its neoforge.mods.toml declares.
        String modId = PlayerHurtNumber.class.getAnnotation(Mod.class).value();
        List<UnmodifiableConfig> mods = TomlFormat.instance().createParser()
                .parse(Host.class.getResource("/META-INF/neoforge.mods.toml")).get("mods");
        if (mods.stream().noneMatch(mod -> modId.equals(mod.get("modId")))) {
            throw new IllegalStateException("neoforge.mods.toml does not declare " + modId);
        }

        ModContainer container = new ModContainer(modId);
        new PlayerHurtNumber(modBus, container);
        loadConfigs(container, modBus, configDir);
        modBus.post(new RegisterPayloadHandlersEvent());
        // This program is the client too, so the Dist.CLIENT subscribers are registered, and its
        // player has joined a world.
        NeoForge.EVENT_BUS.register(DamageHud.class);
        Minecraft.getInstance().player = new LivingEntity(new Level(true));
        return container;
    }

    /** Reads each registered config from its file in the folder, then tells the mod. */
    public static void loadConfigs(ModContainer container, IEventBus modBus, Path configDir) {
        for (ModConfig config : container.getConfigs()) {
            // A missing file reads as empty, so every value takes its default; NeoForge writes a
            // default file instead.
            config.spec().load(TomlFormat.instance().createParser()
                    .parse(configDir.resolve(config.fileName()), FileNotFoundAction.READ_NOTHING));
            modBus.post(new ModConfigEvent(config));
        }
    }

    /** The event NeoForge posts once a hit has taken health off a server player. */
    public static LivingDamageEvent.Post hit(String arg) {
        String[] parts = arg.split("#");
        int at = parts[0].indexOf('@');
        float amount = Float.parseFloat(parts[0].substring(0, at));
        Identifier type = id(parts[0].substring(at + 1));
        Set<TagKey<DamageType>> tags = new HashSet<>();
        for (int i = 1; i < parts.length; i++) {
            tags.add(new TagKey<>(id(parts[i])));
        }
        DamageSource source = new DamageSource(new Holder<>(new ResourceKey<>(type)), type.path(), tags);
        return new LivingDamageEvent.Post(new ServerPlayer(new Level(false)), source, amount);
    }

    private static Identifier id(String text) {
        Identifier id = Identifier.tryParse(text);
        if (id == null) {
            throw new IllegalArgumentException(text + " is not an id");
        }
        return id;
    }

    /** Draws one HUD frame and returns the texts drawn. */
    public static List<GuiGraphicsExtractor.Text> frame() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(GUI_WIDTH, GUI_HEIGHT);
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
        return graphics.drawn();
    }
}
