// Stand-in for Forge's mod loading: finds each META-INF/mods.toml on the classpath, constructs its @Mod class with its
// own mod bus, registers its @Mod.EventBusSubscriber classes, then fires what the mods listen to.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.library.load.PluginLoader;

import net.minecraft.commands.Commands;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.registries.RegisterEvent;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public final class ModLoader {
	public static final class ModContainer {
		public final String modId;
		public final IEventBus bus = new IEventBus();
		public final List<ModConfig> configs = new ArrayList<>();
		public Object instance;

		ModContainer(String modId) {
			this.modId = modId;
		}
	}

	public static final Map<String, ModContainer> MODS = new LinkedHashMap<>();
	/** The mod whose @Mod class is being constructed. */
	public static ModContainer active;
	/** The server's command dispatcher, built once the mods are loaded. */
	public static Commands commands;

	private ModLoader() {
	}

	/** Loads every mod on the classpath once; later calls do nothing. */
	public static synchronized void load() {
		if (commands != null) {
			return;
		}
		ClassLoader loader = ModLoader.class.getClassLoader();
		List<Class<?>> subscribers = new ArrayList<>();
		Map<Class<?>, ModContainer> owners = new LinkedHashMap<>();
		List<IModPlugin> jeiPlugins = new ArrayList<>();
		try {
			for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
				Config toml;
				try (Reader reader = new InputStreamReader(url.openStream())) {
					toml = new TomlParser().parse(reader);
				}
				List<ModContainer> found = new ArrayList<>();
				for (Config mod : toml.<List<Config>>get("mods")) {
					ModContainer container = new ModContainer(mod.get("modId"));
					MODS.put(container.modId, container);
					found.add(container);
				}
				Path root = path(url).getParent().getParent();
				List<Path> classes;
				try (Stream<Path> files = Files.walk(root)) {
					classes = files.filter(file -> file.toString().endsWith(".class")).toList();
				}
				for (Path file : classes) {
					Set<String> annotations = annotations(Files.readAllBytes(file));
					if (annotations.isEmpty()) {
						continue;
					}
					String name = root.relativize(file).toString().replace(".class", "").replace('/', '.');
					Class<?> type = Class.forName(name, false, loader);
					if (annotations.contains("Lnet/minecraftforge/fml/common/Mod;")) {
						ModContainer container = MODS.get(type.getAnnotation(Mod.class).value());
						owners.put(type, container != null ? container : found.get(0));
					}
					if (annotations.contains("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;")) {
						subscribers.add(type);
						Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
						// A subscriber with no modid belongs to the mod whose jar holds it.
						owners.putIfAbsent(type, subscriber.modid().isEmpty() ? found.get(0) : MODS.get(subscriber.modid()));
					}
					if (annotations.contains("Lmezz/jei/api/JeiPlugin;")) {
						jeiPlugins.add((IModPlugin) type.getConstructor().newInstance());
					}
				}
			}
			for (ModContainer container : MODS.values()) {
				active = container;
				for (Map.Entry<Class<?>, ModContainer> entry : owners.entrySet()) {
					if (entry.getValue() == container && entry.getKey().isAnnotationPresent(Mod.class)) {
						container.instance = entry.getKey().getConstructor().newInstance();
					}
				}
				if (container.instance == null) {
					System.err.println("Mod " + container.modId + " has no @Mod class");
				}
				for (Class<?> type : subscribers) {
					if (owners.get(type) == container) {
						// Forge also skips a subscriber whose listed sides leave out the running
						// one; no side is checked here.
						boolean modBus = type.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD;
						(modBus ? container.bus : MinecraftForge.EVENT_BUS).register(type);
					}
				}
			}
			active = null;
			for (ModContainer container : MODS.values()) {
				// One event per mod here; Forge posts RegisterEvent once for each registry, so
				// listeners there filter by its key.
				container.bus.post(new RegisterEvent());
			}
			for (ModContainer container : MODS.values()) {
				for (ModConfig config : container.configs) {
					Path file = Path.of("config", config.getFileName());
					// A missing file only yields defaults here; Forge creates the file and fills
					// it with them.
					config.getSpec().load(Files.exists(file) ? new TomlParser().parse(Files.readString(file)) : Config.inMemory());
					container.bus.post(new ModConfigEvent.Loading(config));
				}
			}
			for (ModContainer container : MODS.values()) {
				// Only these stages run, on every side; Forge fires common setup before client
				// setup, fires client setup only on the client, and follows the enqueue stage with
				// InterModProcessEvent.
				container.bus.post(new InterModEnqueueEvent());
				container.bus.post(new FMLClientSetupEvent());
				container.bus.post(new EntityRenderersEvent.RegisterRenderers());
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		jeiPlugins.forEach(PluginLoader.INSTANCE::load);
		commands = new Commands();
	}

	/** Every file under a top folder of the classpath (such as "assets"), in folders and jars alike. */
	public static Stream<Path> resources(String folder) {
		try {
			List<Path> files = new ArrayList<>();
			for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources(folder))) {
				try (Stream<Path> walk = Files.walk(path(url))) {
					walk.filter(Files::isRegularFile).forEach(files::add);
				}
			}
			return files.stream();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static Path path(URL url) throws IOException {
		try {
			URI uri = url.toURI();
			if ("jar".equals(uri.getScheme())) {
				try {
					FileSystems.newFileSystem(uri, Map.of());
				} catch (FileSystemAlreadyExistsException e) {
					// opened by an earlier lookup
				}
			}
			return Path.of(uri);
		} catch (java.net.URISyntaxException e) {
			throw new IOException(e);
		}
	}

	/** The class's annotation types, read without loading it, so that mixin classes stay unloaded. */
	private static Set<String> annotations(byte[] bytes) {
		Set<String> annotations = new HashSet<>();
		new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9) {
			@Override
			public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
				if (!descriptor.startsWith("Lorg/spongepowered/")) {
					annotations.add(descriptor);
				}
				return null;
			}
		}, ClassReader.SKIP_CODE);
		return annotations;
	}
}
