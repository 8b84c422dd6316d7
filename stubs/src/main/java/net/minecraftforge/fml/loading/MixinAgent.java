// Stand-in for the Mixin side of Forge's launcher: a java agent with its own Mixin service, which adds the mods' mixin
// configs (from its argument, else from the jars' MixinConfigs) and hands every loaded class to Mixin's transformer.
package net.minecraftforge.fml.loading;

import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.Manifest;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.IMixinPlatformServiceAgent;
import org.spongepowered.asm.launch.platform.MixinPlatformAgentAbstract;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterConsole;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinService;
import org.spongepowered.asm.service.MixinServiceAbstract;
import org.spongepowered.asm.util.IConsumer;

public class MixinAgent extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
	private static final ClassLoader LOADER = ClassLoader.getSystemClassLoader();
	private IConsumer<MixinEnvironment.Phase> phase;

	public static void premain(String args, Instrumentation instrumentation) throws Exception {
		MixinBootstrap.init();
		List<String> configs = new ArrayList<>();
		if (args != null && !args.isEmpty()) {
			configs.addAll(List.of(args.split(",")));
		} else {
			for (URL url : Collections.list(LOADER.getResources("META-INF/MANIFEST.MF"))) {
				try (InputStream in = url.openStream()) {
					String names = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
					if (names != null) {
						configs.addAll(List.of(names.split(",")));
					}
				}
			}
		}
		configs.forEach(Mixins::addConfiguration);
		MixinAgent service = (MixinAgent) MixinService.getService();
		// Mixins are applied only once the environment reaches the DEFAULT phase.
		service.phase.accept(MixinEnvironment.Phase.DEFAULT);
		IMixinTransformer transformer = service.getInternal(IMixinTransformerFactory.class).createTransformer();
		instrumentation.addTransformer(new ClassFileTransformer() {
			@Override
			public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
				if (loader == null || redefined != null || name == null || name.startsWith("org/spongepowered/")) {
					return null;
				}
				try {
					return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
				} catch (Throwable t) {
					// The JVM would swallow it and load the class unwoven.
					System.err.println("Mixin failed on " + name);
					t.printStackTrace();
					return null;
				}
			}
		});
	}

	@Override
	public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> phaseConsumer) {
		super.wire(phase, phaseConsumer);
		this.phase = phaseConsumer;
	}

	@Override
	protected ILogger createLogger(String name) {
		// Only warnings and errors: lines printed before main would corrupt Surefire's channel.
		return new LoggerAdapterConsole(name) {
			@Override
			public void log(Level level, String message, Object... params) {
				if (level.compareTo(Level.WARN) <= 0) {
					super.log(level, message, params);
				}
			}
		};
	}

	@Override
	public String getName() {
		return "Forge stand-in";
	}

	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	public IClassProvider getClassProvider() {
		return this;
	}

	@Override
	public IClassBytecodeProvider getBytecodeProvider() {
		return this;
	}

	@Override
	public ITransformerProvider getTransformerProvider() {
		return null;
	}

	@Override
	public IClassTracker getClassTracker() {
		return null;
	}

	@Override
	public IMixinAuditTrail getAuditTrail() {
		return null;
	}

	@Override
	public Collection<String> getPlatformAgents() {
		return List.of(Side.class.getName());
	}

	@Override
	public IContainerHandle getPrimaryContainer() {
		return new ContainerHandleVirtual(getName());
	}

	@Override
	public InputStream getResourceAsStream(String name) {
		return LOADER.getResourceAsStream(name);
	}

	@Override
	public URL[] getClassPath() {
		return new URL[0];
	}

	@Override
	public Class<?> findClass(String name) throws ClassNotFoundException {
		return Class.forName(name, true, LOADER);
	}

	@Override
	public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
		return Class.forName(name, initialize, LOADER);
	}

	@Override
	public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
		return Class.forName(name, initialize, LOADER);
	}

	@Override
	public ClassNode getClassNode(String name) throws ClassNotFoundException {
		return getClassNode(name, true);
	}

	/** Reads the bytes as a resource, so the class itself is never loaded. */
	@Override
	public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException {
		// runTransformers is ignored: Mixin always gets the class bytes as they sit on the
		// classpath, whereas a launcher's service runs its other transformers over them first when
		// the flag is true.
		try (InputStream in = LOADER.getResourceAsStream(name.replace('.', '/') + ".class")) {
			if (in == null) {
				throw new ClassNotFoundException(name);
			}
			ClassNode node = new ClassNode();
			new ClassReader(in).accept(node, ClassReader.EXPAND_FRAMES);
			return node;
		} catch (java.io.IOException e) {
			throw new ClassNotFoundException(name, e);
		}
	}

	/** Tells Mixin the side: the host runs as an integrated client, so client mixins apply. */
	public static class Side extends MixinPlatformAgentAbstract implements IMixinPlatformServiceAgent {
		@Override
		public void init() {
		}

		@Override
		public String getSideName() {
			// Fixed to CLIENT however the program was started, where Forge's launcher reports the
			// side it was launched on, so mixins listed only for the server side are never applied
			// here.
			return "CLIENT";
		}

		@Override
		public Collection<IContainerHandle> getMixinContainers() {
			return null;
		}
	}

	/** Mixin's global properties, kept in memory. */
	public static class Properties implements IGlobalPropertyService {
		private record Key(String name) implements IPropertyKey {
		}

		private final Map<IPropertyKey, Object> values = new HashMap<>();

		@Override
		public IPropertyKey resolveKey(String name) {
			return new Key(name);
		}

		@Override
		@SuppressWarnings("unchecked")
		public <T> T getProperty(IPropertyKey key) {
			return (T) values.get(key);
		}

		@Override
		public void setProperty(IPropertyKey key, Object value) {
			values.put(key, value);
		}

		@Override
		@SuppressWarnings("unchecked")
		public <T> T getProperty(IPropertyKey key, T defaultValue) {
			return (T) values.getOrDefault(key, defaultValue);
		}

		@Override
		public String getPropertyString(IPropertyKey key, String defaultValue) {
			return String.valueOf(values.getOrDefault(key, defaultValue));
		}
	}
}
