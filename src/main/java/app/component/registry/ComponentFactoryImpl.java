/*
 * Creates a component by handing the container to one of three static creation methods, chosen by
 * the kind fixed at construction. TRANSPORT_REGISTRAR, USER_AGENT_PUBLISHER and
 * REMOTE_CONFIG_REGISTRAR hold kinds 0, 1 and 2, and a switches on that kind to pick the call.
 */
package app.component.registry;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

public final class ComponentFactoryImpl implements ComponentFactory {
    // selects which registrar creates the component
    public final int kind;
    public static final ComponentFactoryImpl TRANSPORT_REGISTRAR = new ComponentFactoryImpl(0);
    public static final ComponentFactoryImpl USER_AGENT_PUBLISHER = new ComponentFactoryImpl(1);
    public static final ComponentFactoryImpl REMOTE_CONFIG_REGISTRAR = new ComponentFactoryImpl(2);

    public ComponentFactoryImpl(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object a(ComponentContainer componentContainer) {
        switch (kind) {
            case 0:
                return TransportRegistrar.a(componentContainer);
            case 1:
                return DefaultUserAgentPublisher.b(componentContainer);
            // Any kind other than 0 or 1 lands here, not only 2.
            default:
                return RemoteConfigRegistrar.a(componentContainer);
        }
    }
}
