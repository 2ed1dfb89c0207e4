package app.quiz.elements;

import java.util.ArrayList;

import app.provider.Singletons;

import kotlin.random.Random;

public final class QuestionPicker {
    public static final ArrayList<Integer> usedIndices = new ArrayList<>();

    /**
     * Draws until an unused index appears and records it. Once every index that randomIndex can
     * draw is used, the history is cleared and a new round begins.
     */
    public static final int nextUniqueIndex(int maxValue) {
        ArrayList<Integer> used;
        int index;
        do {
            index = randomIndex(maxValue);
            used = usedIndices;
        } while (used.contains(index));

        used.add(index);
        int range = Math.min(Singletons.getRepository().getUserElementsMax(), maxValue);
        if (used.size() == range - Math.min(range - 25, Singletons.getRepository().getUserElementsMin() - 1)) {
            used.clear();
        }

        return index;
    }

    public static final int randomIndex(int maxValue) {
        // Draws from nextIntInRange(start, range) and shifts the result to be 1-based. The start
        // is at most 25 below range and capped at userElementsMin - 1.
        int range = Math.min(Singletons.getRepository().getUserElementsMax(), maxValue);
        int start = Math.min(range - 25, Singletons.getRepository().getUserElementsMin() - 1);
        int index = Random.Default.nextInt(start, range);

        return index + 1;
    }
}
