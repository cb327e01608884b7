// Stand-in for NeoForge's event, posted on the mod bus, in which mods register their payloads.
package net.neoforged.neoforge.network.event;

import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class RegisterPayloadHandlersEvent extends Event {
    /** Client and server here are one program, so their versions always match and are not checked. */
    public PayloadRegistrar registrar(String version) {
        return new PayloadRegistrar();
    }
}
