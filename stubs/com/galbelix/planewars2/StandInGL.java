// Stand-in for the device's OpenGL ES driver where the host has none (the Android app under
// Robolectric): every call succeeds and draws nothing. Shaders compile and link, and every
// glGen*/glCreate* call hands out a fresh id, so libGDX's textures, meshes and shaders build.
package com.galbelix.planewars2;

import com.badlogic.gdx.graphics.GL20;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

public class StandInGL {
	private static final AtomicInteger ids = new AtomicInteger();

	public static GL20 gl20() {
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (proxy, method, args) -> {
			String name = method.getName();
			Class<?> type = method.getReturnType();
			if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && args[2] instanceof IntBuffer) {
				int pname = (Integer) args[1];
				IntBuffer params = (IntBuffer) args[2];
				params.put(params.position(), pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
				return null;
			}
			boolean handsOutIds = (name.startsWith("glGen") && !name.equals("glGenerateMipmap")) || name.startsWith("glCreate");
			if (handsOutIds && args != null && args.length == 2 && args[1] instanceof IntBuffer) {
				IntBuffer buffer = (IntBuffer) args[1];
				for (int i = 0; i < (Integer) args[0]; i++) buffer.put(buffer.position() + i, ids.incrementAndGet());
				return null;
			}
			if (type == int.class) return handsOutIds ? ids.incrementAndGet() : 0;
			if (type == boolean.class) return false;
			if (type == float.class) return 0f;
			if (type == long.class) return 0L;
			if (type == String.class) return "";
			return null;
		});
	}

	/** The renderer's GL10 handle: the backend only sets the viewport through it. */
	public static javax.microedition.khronos.opengles.GL10 gl10() {
		return (javax.microedition.khronos.opengles.GL10) Proxy.newProxyInstance(StandInGL.class.getClassLoader(),
				new Class<?>[] {javax.microedition.khronos.opengles.GL10.class}, (proxy, method, args) -> null);
	}
}
