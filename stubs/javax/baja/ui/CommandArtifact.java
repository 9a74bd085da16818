// Stand-in for the framework class javax.baja.ui.CommandArtifact.
package javax.baja.ui;

public interface CommandArtifact {}
