/*
 * Routes calls on a dynamic proxy to a DelegatingAdapter. For each call it looks up the method
 * again by the name of its declaring class and invokes that method on the adapter.
 */
package app.ui;

import app.delegate.DelegatingAdapter;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Dynamic proxy call handler that forwards each call to the delegate by reflection.
 */
public final class ReflectiveInvocationHandler implements InvocationHandler {
    public final DelegatingAdapter delegate;

    public ReflectiveInvocationHandler(DelegatingAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        DelegatingAdapter target = this.delegate;
        ClassLoader classLoader = DelegatingAdapter.class.getClassLoader();
        try {
            // The declaring class is loaded by name through DelegatingAdapter's class loader, so
            // the proxy's interface may come from a different loader. The method must be declared
            // directly on that class.
            Class<?> declaringClazz = Class.forName(method.getDeclaringClass().getName(), true, classLoader);
            Method targetMethod = declaringClazz.getDeclaredMethod(method.getName(), method.getParameterTypes());
            return targetMethod.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Rethrowing the wrapped cause lets the caller see the delegate's own exception.
            throw e.getTargetException();
        } catch (ReflectiveOperationException e) {
            // Failures in finding or accessing the method become an unchecked RuntimeException
            // that names the method.
            throw new RuntimeException("Reflection failed for method " + method, e);
        }
    }
}
