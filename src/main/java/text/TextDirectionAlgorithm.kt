package text

/** Decides the direction of a run of text (the bridge's detectRtl runs the first-strong rule). */
interface TextDirectionAlgorithm
