package de.raldatia.gaming.ipspiel23.c4.moves.factory;

import de.raldatia.gaming.ipspiel23.c4.domain.IC4Player;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Position;
import de.raldatia.gaming.ipspiel23.c4.moves.IC4Move;

/**
 * Definition of a custom factory allowing for the creation of moves to be performed by different players when playing this game.
 */
public interface IC4MoveFactory
		{

		/**
		 * Returns a new move that attempts to place a token of the player associated with this instance on the field identified by the
		 * specified position.
		 *
		 * @param player The player willing to perform the move.
		 * @param position      The position of the field referenced by the request to place a token.
		 * @return A container containing player token target position.
		 */
		IC4Move createMove(IC4Player player, IC4Position position);

		/**
		 * Returns a new move that attempts to place a token of the player associated with this instance on the field
		 * that can be found at the specified row and column.
		 *
		 * @param player The player willing to perform the move.
		 * @param row           The row index of the position of the field referenced by the request to place a token.
		 * @param column        The column index of the position of the field referenced by the request to place a token.
		 * @return A container containing player token and target position.
		 */
		IC4Move createMove(IC4Player player, int row, int column);
		}
