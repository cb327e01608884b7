// Stand-in for NeoForge's context of a received payload.
package net.neoforged.neoforge.network.handling;

public interface IPayloadContext {
    /** Runs the task on the main thread of the side that received the payload. */
    void enqueueWork(Runnable task);
}
