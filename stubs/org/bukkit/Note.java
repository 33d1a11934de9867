// Part of the Minecraft server stand-in (stubs/): a note block pitch, 0 to 24 semitones up from
// the lowest F sharp.
package org.bukkit;

public class Note {
    public enum Tone {
        A(3);

        private final int semitone;

        Tone(int semitone) {
            this.semitone = semitone;
        }
    }

    private final int id;

    /**
     * Unlike Bukkit, no 0 to 24 range check here.
     */
    public Note(int id) {
        this.id = id;
    }

    public static Note natural(int octave, Tone tone) {
        return new Note(octave * 12 + tone.semitone);
    }

    @Override
    public String toString() {
        return String.valueOf(id);
    }
}
